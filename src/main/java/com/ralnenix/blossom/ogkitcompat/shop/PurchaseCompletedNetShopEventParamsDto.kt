/*
 * Describes the JSON of a bridge message on a completed in-store purchase, for
 * kotlinx.serialization. Every field except a product's quantity defaults to null, so absent keys
 * decode without error. Keys not listed are skipped instead of failing the decode, which is why
 * the file opts in to the experimental serialization API.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.web.BridgeValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys
import kotlinx.datetime.LocalDateTime

/** The params of a "NetShopEvent" bridge message on a purchase completed in a store. */
@Serializable
@JsonIgnoreUnknownKeys
data class PurchaseCompletedNetShopEventParamsDto(val data: BridgeValue<Value>) {
    @Serializable
    @JsonIgnoreUnknownKeys
    data class Value(
        val transactionId: String? = null,
        val transactionTotal: Double? = null,
        val transactionData: TransactionData? = null,
        val storeAddress: String? = null,
        val storeName: String? = null,
        val storeId: String? = null,
        val orderTimestamp: LocalDateTime? = null,
        val transactionProducts: List<TransactionProductDto>? = null,
    )

    /**
     * earnedPoints is a plain number here, unlike the EarnedPoints object of the online purchase
     * message.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class TransactionData(
        val orderInfo: String? = null,
        val storeFee: Double? = null,
        val shippingCost: Double? = null,
        val earnedPoints: Int? = null,
    )

    /**
     * quantity has no default, so a product entry without it fails the decoding of the whole
     * message.
     */
    @Serializable
    @JsonIgnoreUnknownKeys
    data class TransactionProductDto(
        val id: String? = null,
        val name: String? = null,
        val quantity: Double,
        val total: Double? = null,
        val category: String? = null,
    )
}
