package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.AppSchemeProvider
import timber.log.Timber

/**
 * Asked last: drops the app-scheme links that no feature took, so they never reach the web.
 */
class DropInternalAppSchemeUrlHandler(
    private val appSchemeProvider: AppSchemeProvider,
) : UrlHandler {

    override val priority: Int
        get() = Int.MAX_VALUE

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        if (Uri.parse(url).scheme != appSchemeProvider.appScheme) return null
        Timber.w("Dropped unhandled app link: %s", url)
        return VoidNavigation
    }
}
