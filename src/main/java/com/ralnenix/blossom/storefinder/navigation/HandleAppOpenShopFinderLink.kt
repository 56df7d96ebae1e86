/*
 * Decides for each incoming link whether it opens the store finder overview.
 */
package com.ralnenix.blossom.storefinder.navigation

import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

/** Opens the store finder for its configured links while it is enabled. */
class HandleAppOpenShopFinderLink(private val config: StateFlow<StoreFinderFeatureConfiguration>) : UrlHandler {

    /**
     * The current configuration is read for each link, so disabling the feature or changing the
     * patterns takes effect on the next link.
     */
    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val storeFinder = config.value
        // null means this handler does not take the link, because the feature is disabled or no
        // configured pattern matches.
        if (!storeFinder.isEnabled || !url.anyMatch(storeFinder.supportedUrls)) return null
        // The original URL travels with the route.
        return Navigation.JetpackNavigation(url, StoreFinderRoute)
    }
}
