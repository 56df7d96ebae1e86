/*
 * Unwraps the app's `customTab` links into an ExternalNavigation of the inner url, opened in a
 * custom tab.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.AppSchemeProvider

/**
 * Opens `<app scheme>://customTab?url=<link>` in a custom tab.
 */
class DefaultCustomTabUrlHandler(
    private val appSchemeProvider: AppSchemeProvider,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val uri = Uri.parse(url)
        if (uri.scheme != appSchemeProvider.appScheme || uri.host != "customTab") return null
        // Without a url parameter the link is not taken. The value is parsed as given, with no
        // base URL applied.
        val target = uri.getQueryParameter("url") ?: return null
        return ExternalNavigation(Uri.parse(target), openInCustomTab = true, isAppLink = false)
    }
}
