package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/** The download of files (PDFs and links marked as download). The identifier defaults to "download". */
@Serializable
data class DownloadFeatureConfig(
    override val isEnabled: Boolean = true,
    override val identifier: String = "download",
) : FeatureConfiguration
