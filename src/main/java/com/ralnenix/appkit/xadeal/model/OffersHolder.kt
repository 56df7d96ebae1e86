/*
 * Serializable holder in which only newDeals is encoded; the transient offers flow is skipped and
 * decodes as an empty flow.
 */
package com.ralnenix.appkit.xadeal.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OffersHolder(
    val newDeals: Boolean, @Transient val offers: Flow<List<Offer>> = emptyFlow()
)
