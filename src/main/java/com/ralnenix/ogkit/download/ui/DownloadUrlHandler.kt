package com.ralnenix.ogkit.download.ui

import android.net.Uri
import com.ralnenix.ogkit.download.DownloadFeatureConfig
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.navigation.matchesUrl
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/**
 * A [UrlHandler] that handles pdf urls and urls explicitly marked as download with a navigation to the
 * [DownloadRoute]. Urls flagged with `download_ignore` are not handled.
 */
class DownloadUrlHandler(
    private val configStateFlow: StateFlow<DownloadFeatureConfig>,
    private val downloadRepository: DownloadRepository,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, userAgent: String?): Navigation? {
        // The mere presence of the key makes this handler decline, whatever its value.
        // DownloadViewModel sets it when re-navigating, so that url does not come back here.
        if ("download_ignore" in parameter) return null
        // Only a non-blank String survives. Any other type, or a blank value, becomes null.
        val safeMimeType = parameter["mimetype"].takeIf { it is String }?.let { it as? String }
            ?.takeIf { it.isNotBlank() }
        val isPdf = lazy { safeMimeType == "application/pdf" }
        // The key's presence alone counts, even if its value is false or null.
        val isExplicitDownload = "download" in parameter
        val handledUrl = when {
            isPdf.value || isExplicitDownload -> {
                // Only base64 pdf data urls are rewritten. Every other url, including other data
                // urls, passes through unchanged.
                val urlToHandle = if (url.startsWith("data:application/pdf;base64")) {
                    // data urls are kept in the repository and referenced by an app url
                    val downloadUrl = "app://download/data/" + UUID.randomUUID()
                    downloadRepository.downloadData[downloadUrl] = url
                    downloadUrl
                } else {
                    url
                }
                urlToHandle
            }
            else -> return null
        }
        return Navigation.JetpackNavigation(
            url = handledUrl,
            route = DownloadRoute(
                url = handledUrl,
                userAgent = userAgent,
                isExplicitDownload = isExplicitDownload,
                mimetype = safeMimeType,
            ),
        )
    }

    /**
     * Whether a file that a web view met at [url] with [mimeType] opens in the download screen: a configured
     * matcher takes its URL, or its mime type is configured (exactly).
     */
    fun isDownloadable(url: String, mimeType: String): Boolean {
        val config = configStateFlow.value
        return config.matchers.any { it.matchesUrl(Uri.parse(url)) } || config.mimeType.any { it == mimeType }
    }

    companion object
}
