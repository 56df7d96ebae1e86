package com.ralnenix.appkit.deals

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.deals.config.DealsConfig
import com.ralnenix.appkit.deals.config.DealsConfigProvider
import com.ralnenix.appkit.deals.data.DealsRepositoryImpl
import com.ralnenix.appkit.deals.model.Campaign
import com.ralnenix.appkit.deals.model.Campaigns
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The appkit's deals: the campaigns of the deals API, once the app has configured it. */
interface OGDeals {
    fun configure(config: DealsConfig)

    /** The campaign [campaignId]; each collection asks the API anew. */
    fun connect(campaignId: String): Flow<Result<Campaign>>

    /** All campaigns; each collection asks the API anew. */
    fun campaigns(): Flow<Result<Campaigns>>
}

internal class OGDealsImpl(
    private val configProvider: DealsConfigProvider,
    private val repository: DealsRepositoryImpl,
) : OGDeals {
    override fun configure(config: DealsConfig) = configProvider.configure(config)

    override fun connect(campaignId: String): Flow<Result<Campaign>> = flow { emit(repository.getCampaign(campaignId)) }

    override fun campaigns(): Flow<Result<Campaigns>> = flow { emit(repository.getCampaigns()) }
}
