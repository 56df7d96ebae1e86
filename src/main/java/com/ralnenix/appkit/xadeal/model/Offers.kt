/*
 * Serializable wrapper whose single field holds a list of Offer values.
 */
package com.ralnenix.appkit.xadeal.model

import kotlinx.serialization.Serializable

@Serializable
data class Offers(
    val offers: List<Offer>
)
