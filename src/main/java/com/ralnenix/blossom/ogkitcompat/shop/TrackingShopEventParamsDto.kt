/*
 * Describes the cart part of a shop bridge message for kotlinx.serialization. Every level may be
 * missing, and keys not listed are skipped.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.web.BridgeValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/** The params of a "ShopEvent" bridge message, read for the cart's items. */
@Serializable
@JsonIgnoreUnknownKeys
data class TrackingShopEventParamsDto(val data: BridgeValue<Value>? = null) {
    /**
     * Both the list and each of its entries are nullable, so a JSON null inside the cart array
     * still decodes.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class Value(val cart: List<ProductDto?>? = null)

    /**
     * Only quantity is required. An entry object without it makes the decoding fail.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class ProductDto(
        val nonShopId: String? = null,
        val productId: String? = null,
        val productName: String? = null,
        val quantity: Double,
        val price: Double? = null,
        val discountPrice: Double? = null,
        val category: String? = null,
    )
}
