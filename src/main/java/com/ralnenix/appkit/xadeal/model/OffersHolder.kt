package com.ralnenix.appkit.xadeal.model

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.Serializable

/**
 * Offers is a Flow, so collectors receive each newly emitted list.
 */
@Serializable
data class OffersHolder(
    val newDeals: Boolean, val offers: Flow<List<Offer>>
)
