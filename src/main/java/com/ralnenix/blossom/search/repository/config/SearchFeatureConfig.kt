package com.ralnenix.blossom.search.repository.config

import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * The search feature: the suggestion API ([suggestionsUrl], asked with the query in `q`), the shop's
 * search page ([url] on the web base URL, the query appended), the links that open the search, the
 * shortcuts shown before typing and how many searches the history keeps.
 */
@Serializable
data class SearchFeatureConfig(
    val suggestionsUrl: String = "",
    val url: String = "search/?searchmode=m&qu=",
    val minQueryLength: Int = 2,
    val maxHistoryEntries: Int = 5,
    val showPrices: Boolean = true,
    val searchLinks: List<UrlMatcher> = listOf(UrlMatcher("regex:^app://search")),
    val shortcuts: List<Shortcut> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "search",
) : FeatureConfiguration
