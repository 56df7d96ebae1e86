package com.ralnenix.blossom.storefinder

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * The store finder: the shop-finder API ([url]) that lists the stores, the links that open the store
 * finder ([supportedUrls]) and the map's area ([bounds]) when no location is known, which also limits
 * the address suggestions.
 */
@Serializable
data class StoreFinderFeatureConfiguration(
    val url: String = "",
    val supportedUrls: List<UrlMatcher> = listOf(UrlMatcher("regex:^app://openShopFinder")),
    val bounds: Bounds = Bounds(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "storeFinder",
) : FeatureConfiguration {

    /** A rectangle of the map, by its south-west and north-east corners. */
    @Serializable
    data class Bounds(
        val southWestLat: Double = 47.27,
        val southWestLon: Double = 5.87,
        val northEastLat: Double = 55.06,
        val northEastLon: Double = 15.04,
    )
}
