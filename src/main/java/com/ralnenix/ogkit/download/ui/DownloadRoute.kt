package com.ralnenix.ogkit.download.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/** The download screen of [url], reached through [DownloadUrlHandler]. */
@Serializable
data class DownloadRoute(
    val url: String,
    val userAgent: String? = null,
    val isExplicitDownload: Boolean = false,
    val mimetype: String? = null,
) : Route
