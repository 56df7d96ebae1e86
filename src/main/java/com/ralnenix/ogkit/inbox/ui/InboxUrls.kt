package com.ralnenix.ogkit.inbox.ui

import android.net.Uri
import com.ralnenix.ogkit.base.AppSchemeProvider
import kotlin.collections.zip

internal class InboxUrls(private val appSchemeProvider: AppSchemeProvider) {

    val overviewUrl = "app://inbox/overview/"

    // A message URL shares scheme and host with the message URI and starts with all of its path segments.
    fun isMessageUrl(url: String): Boolean {
        val messageUri = Uri.parse("app://inbox/message")
        val urlUri = Uri.parse(url)
        return messageUri.scheme == urlUri.scheme &&
                messageUri.host == urlUri.host &&
                messageUri.pathSegments.size <= urlUri.pathSegments.size &&
                (messageUri.pathSegments.zip(urlUri.pathSegments) { a, b ->
                    a == b
                }.all { it })
    }

    private companion object
}
