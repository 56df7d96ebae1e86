package com.ralnenix.appkit.deals.data

import com.ralnenix.appkit.deals.model.Campaign
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The deals API's answer for one campaign: the campaign, its references resolved. */
@Serializable
internal data class ResolvedCampaign(
    @Serializable(with = CampaignResolving::class)
    val campaign: Campaign,
)

/** [CampaignReferenceResolver] as the serializer of a campaign property. */
@Suppress("UNCHECKED_CAST")
internal object CampaignResolving : KSerializer<Campaign> by (CampaignReferenceResolver.INSTANCE as KSerializer<Campaign>)
