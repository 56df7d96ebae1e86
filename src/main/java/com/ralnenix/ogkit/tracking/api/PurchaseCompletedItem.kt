/*
 * A serializable purchase line item whose fields are all nullable and default to null, so partial
 * data still decodes.
 */
package com.ralnenix.ogkit.tracking.api

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseCompletedItem(
    val itemAmount: Double? = null,
    val itemQuantity: Int? = null,
    val currency: String? = null,
    val itemName: String? = null,
    val itemType: String? = null,
    val itemId: String? = null,
    val orderId: String? = null,
    val publisherId: String? = null
)
