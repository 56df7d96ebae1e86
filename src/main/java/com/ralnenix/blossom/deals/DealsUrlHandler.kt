package com.ralnenix.blossom.deals

import com.ralnenix.blossom.deals.navigation.DealsRoute
import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

/** Opens the deals screen for a configured deals link; its last path segment is the campaign's id. */
class DealsUrlHandler(
    private val config: StateFlow<DealsFeatureConfiguration>,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, extra: String?): Navigation? {
        if (!config.value.isEnabled || url.noneMatch(config.value.supportedUrls)) return null
        val campaignId = url.substringBefore('?').trimEnd('/').substringAfterLast('/')
        return Navigation.JetpackNavigation(url, DealsRoute(campaignId))
    }
}
