/*
 * Forwards each campaign request to the network data source and returns its Result unchanged.
 */
package com.ralnenix.appkit.deals.data

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.deals.config.DealsConfigProvider
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.deals.model.Campaigns

/** The campaigns, as the deals API gives them. */
internal class DealsRepositoryImpl(
    private val configProvider: DealsConfigProvider,
    private val networkDataSource: DealsNetworkDataSource,
) {
    /**
     * Suspends for the request and passes the id through unchecked, so an empty or unknown id is
     * left to the data source.
     */
    suspend fun getCampaign(campaignId: String): Result<Campaign> = networkDataSource.getCampaign(campaignId)

    suspend fun getCampaigns(): Result<Campaigns> = networkDataSource.getCampaigns()
}
