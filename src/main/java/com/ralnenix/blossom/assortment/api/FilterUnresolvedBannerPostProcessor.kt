package com.ralnenix.blossom.assortment.api

/**
 * Gives each banner the state it shows on this platform ("android_active") as its origin, and
 * drops the banners that have none.
 */
class FilterUnresolvedBannerPostProcessor : AssortmentPostProcessor.Processor {
    override suspend fun invoke(entries: List<ApiAssortmentEntry>) = entries.mapNotNull { entry ->
        if (entry.type != BANNER) return@mapNotNull entry
        val origin = entry.origin ?: entry.items.firstOrNull { it.presentationState == "android_active" }
        origin?.let { entry.copy(origin = it) }
    }
}
