package com.ralnenix.appkit.deals.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Every campaign of the deals API; one that can't be read is null. */
@Serializable
data class Campaigns(
    val items: List<@Serializable(with = CampaignsResolving::class) Campaign?>,
)

/** [CampaignsReferenceResolver] as the serializer of each campaign of the list. */
@Suppress("UNCHECKED_CAST")
internal object CampaignsResolving : KSerializer<Campaign?> by (CampaignsReferenceResolver.INSTANCE as KSerializer<Campaign?>)
