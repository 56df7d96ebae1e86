package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/** The download of files (PDFs and links marked as download). The identifier defaults to "download". */
@Serializable
data class DownloadFeatureConfig(
    override val isEnabled: Boolean = true,
    override val identifier: String = "download",
    /** The URLs of files that a web view meets which open in the download screen. */
    val matchers: List<UrlMatcher> = emptyList(),
    /** The mime types of files that a web view meets which open in the download screen; PDFs, as the download link handler takes them. */
    val mimeType: List<String> = listOf("application/pdf"),
) : FeatureConfiguration
