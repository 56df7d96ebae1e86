/*
 * Describes the JSON of a bridge message on a completed online purchase, decoded with
 * kotlinx.serialization. Every field defaults to null except a cart product's quantity, and keys
 * not listed here are skipped.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.web.BridgeValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * The params of a "ShopEvent" bridge message on a completed purchase. Unknown keys are passed
 * over, as the same message also feeds the cart tracking.
 */
@Serializable
@JsonIgnoreUnknownKeys
data class PurchaseCompletedShopEventParamsDto(val data: BridgeValue<Value>) {
    /**
     * Any list or nested object may be absent, so readers must handle null as well as empty lists.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class Value(
        val transactionId: String? = null,
        val transactionTotal: Double? = null,
        val transactionData: TransactionData? = null,
        val paymentMethods: List<String>? = null,
        val cart: List<CartProductDto>? = null,
    )

    @Serializable
    @JsonIgnoreUnknownKeys
    data class TransactionData(
        val orderInfo: String? = null,
        val storeFee: Double? = null,
        val shippingCost: Double? = null,
        val earnedPoints: EarnedPoints? = null,
    )

    /**
     * Both the points and their currency are typed as strings.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class EarnedPoints(val pointsEarned: String? = null, val pointsCurrency: String? = null)

    /**
     * quantity has no default, so a cart entry without it fails the decoding of the whole message
     * rather than just that entry.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class CartProductDto(
        val productName: String? = null,
        val quantity: Double,
        val total: Double? = null,
        val category: String? = null,
    )
}
