package com.ralnenix.blossom.assortment

import com.ralnenix.blossom.assortment.api.ApiAssortmentEntry
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * The assortment tab: the assortment API ([apiUrl], answering the category tree as a list of
 * entries), the links that open the tab's category tree (the tab's own `/assortment` page among
 * them), entries placed before and after the API's, whether banners show, and whether nested
 * categories list their children as text rows.
 */
@Serializable
data class AssortmentFeatureConfiguration(
    val apiUrl: String = "",
    val assortmentLinks: List<UrlMatcher> = listOf(UrlMatcher("regex:^app://assortment/?$"), UrlMatcher("regex:^https?://[^/]+/assortment/?$")),
    val topEntries: List<ApiAssortmentEntry> = emptyList(),
    val bottomEntries: List<ApiAssortmentEntry> = emptyList(),
    val showBanners: Boolean = true,
    val displayNestedChildrenAsTextEntry: Boolean = false,
    override val isEnabled: Boolean = true,
    override val identifier: String = "assortment",
) : FeatureConfiguration
