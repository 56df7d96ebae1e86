/*
 * Merges deals campaigns into an assortment entry list as banner entries. Each campaign that has a
 * banner becomes a banner entry with one state, linking to the campaign's app deep link and paired
 * with the banner's desired index. These entries are then inserted into a mutable copy of the
 * input, so the caller's list is never modified.
 */
package com.ralnenix.blossom.deals

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.getOrElse
import com.ralnenix.appkit.base.map
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.blossom.assortment.api.ApiAssortmentEntry
import com.ralnenix.blossom.assortment.api.ApiBannerState
import okhttp3.internal.toImmutableList

fun insertDealsBanners(
    configuration: DealsFeatureConfiguration,
    result: Result<List<Campaign>>,
    list: List<ApiAssortmentEntry>,
): List<ApiAssortmentEntry> {
    // A disabled feature returns the very same list instance.
    if (!configuration.isEnabled) return list

    // A failed result counts as no campaigns, so the output has the input's contents unchanged.
    val dealsResult = result.map { it }
        .getOrElse(emptyList())
        .mapNotNull { campaign ->
            val banner = campaign.banner ?: return@mapNotNull null
            val bannerState =
                ApiBannerState(
                    presentationState = "android_active",
                    actionUrl = "app://deals/${campaign.id}",
                    title = banner.title?.value,
                    subtitle = banner.subtitle?.value,
                    imageUrl = banner.image.url,
                )
            // The banner's index is kept alongside the entry so the entry can be placed at that
            // position below.
            return@mapNotNull Pair(
                ApiAssortmentEntry(
                    "banner",
                    id = banner.id,
                    url = "app://deals/${campaign.id}",
                    items = listOf(bannerState),
                    origin = bannerState,
                ),
                banner.index,
            )
        }
    return list.toMutableList().apply {
        dealsResult.forEach {
            // Inserts happen in campaign order, so each one shifts the positions after it. Indices
            // are clamped to 0..size: with 3 entries, an index of -2 goes to the front and 10
            // appends at the end.
            add(
                index =
                    it.second
                        .coerceAtLeast(0)
                        .coerceAtMost(this.size),
                element = it.first,
            )
        }
    }.toImmutableList()
}
