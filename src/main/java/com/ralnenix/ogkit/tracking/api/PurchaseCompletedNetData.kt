/*
 * A serializable purchase payload whose items default to an empty list when absent.
 */
package com.ralnenix.ogkit.tracking.api

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseCompletedNetData(
    val netValue: String? = null,
    val items: List<PurchaseCompletedItem> = emptyList()
)
