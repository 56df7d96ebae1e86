package com.ralnenix.ogkit.web

import android.net.Uri
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

/**
 * Opens web links in a tab's [WebRoute]. Asked after the handlers of default priority: native
 * screens, links of other tenants and links leaving the shop are taken before, so the web links
 * that reach this handler are the shop's own pages.
 */
class WebFragmentUrlHandler : UrlHandler {

    override val priority: Int
        get() = 1

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val scheme = Uri.parse(url).scheme
        if (scheme != "http" && scheme != "https") return null
        return Navigation.JetpackNavigation(url, WebRoute(url))
    }
}
