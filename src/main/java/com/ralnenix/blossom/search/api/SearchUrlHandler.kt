/*
 * Routes the configured search links to the search screen, checking the current configuration
 * snapshot on each URL.
 */
package com.ralnenix.blossom.search.api

import com.ralnenix.blossom.search.SearchRoute
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

/** Opens the search screen for the configured search links (`app://search`) while the search is enabled. */
class SearchUrlHandler(private val config: StateFlow<SearchFeatureConfig>) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val search = config.value
        if (!search.isEnabled || !url.anyMatch(search.searchLinks)) return null
        return Navigation.JetpackNavigation(url, SearchRoute)
    }
}
