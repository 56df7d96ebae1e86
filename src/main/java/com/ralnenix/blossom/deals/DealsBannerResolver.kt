package com.ralnenix.blossom.deals

import com.ralnenix.appkit.base.map
import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.blossom.assortment.api.ApiAssortmentEntry
import com.ralnenix.blossom.assortment.api.AssortmentPostProcessor
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * Puts the banners of the deals campaigns into the assortment (DealsKoinModuleContributorLambda1
 * case 23); each campaign's banner links to its deals screen.
 */
class DealsBannerResolver(
    private val config: StateFlow<DealsFeatureConfiguration>,
    private val ogDeals: OGDeals,
) : AssortmentPostProcessor.Processor {
    override suspend fun invoke(entries: List<ApiAssortmentEntry>): List<ApiAssortmentEntry> =
        insertDealsBanners(config.value, ogDeals.campaigns().first().map { it.items.filterNotNull() }, entries)
}
