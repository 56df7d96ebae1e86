/*
 * Serializable wrapper that holds a list of Campaign entries in their given order.
 */
package com.ralnenix.appkit.xadeal.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Campaigns(
    val campaigns: List<Campaign>
)
