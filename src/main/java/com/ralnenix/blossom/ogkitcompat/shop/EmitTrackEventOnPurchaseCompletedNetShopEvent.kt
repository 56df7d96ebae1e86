/*
 * Turns "NetShopEvent" web bridge events into purchase tracking events. Once onPostCreate has run,
 * every bridge event is checked by its key. Matching events have their params decoded into
 * PurchaseCompletedNetShopEventParamsDto, and a type string is read from JSON nested in those
 * params. The result is sent to trackingDealer as one Otto.Commerce.EventPurchase with an Order
 * per product. Events whose params fail to decode are dropped without tracking.
 */
package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.asJson
import com.ralnenix.blossom.web.getMandatoryJsonObject
import com.ralnenix.blossom.web.getMandatoryProperty
import com.ralnenix.blossom.ogkitcompat.tracking.Otto
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

class EmitTrackEventOnPurchaseCompletedNetShopEvent(
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val coroutineScope: CoroutineScope,
    private val trackingDealer: TrackingDealer
) : PostCreate {
    override fun onPostCreate() {
        // Collection runs in coroutineScope until that scope ends, and each call to onPostCreate
        // starts another collection.
        webBridgeEventDispatcher.bridgeEvents.filterIsInstance<WebBridgeEvent>().onEach event@{ event ->
            if (event.eventKey.invoke() != "NetShopEvent") return@event
            // The context only adds a coroutine name, so the work stays on the dispatcher of
            // coroutineScope.
            withContext(CoroutineName("EmitTrackEventOnPurchaseCompletedNetShopEvent")) purchase@{
                val paramsJson = event.eventData.invoke()
                // One runCatching covers both the DTO decoding and the type lookup, so any
                // exception in either step drops the whole event. If the params have no "data"
                // entry, the safe calls give a null type instead, and tracking continues.
                val (params, type) = runCatching {
                    val json = { "params" }.getMandatoryProperty("EmitTrackEventOnPurchaseCompletedNetShopEvent", paramsJson)
                    // The type lives in a JSON string inside params.data: it is read out, parsed
                    // again with asJson, and its nested type property becomes the second half of
                    // the pair.
                    Json.decodeFromJsonElement<PurchaseCompletedNetShopEventParamsDto>(json) to (json.getMandatoryJsonObject()["data"]
                        ?.getMandatoryJsonObject()
                        ?.getMandatoryProperty<String>("data") { "type" }
                        ?.asJson<Unit>()
                        ?.getMandatoryJsonObject()?.getMandatoryProperty<String>("mt") { "type" })
                }.getOrNull() ?: return@purchase
                val valueList = params.data.value
                trackingDealer.track(
                    Otto.Commerce.EventPurchase {
                        this.transactionId = valueList.transactionId
                        this.transactionTotal = valueList.transactionTotal
                        this.orderInfo = valueList.transactionData?.orderInfo
                        this.storeFee = valueList.transactionData?.storeFee
                        this.transactionShipping = valueList.transactionData?.shippingCost
                        this.storeAddress = valueList.storeAddress
                        this.storeName = valueList.storeName
                        this.storeId = valueList.storeId
                        // A missing timestamp makes the !! throw inside runCatching, so orderedAt
                        // becomes null and the purchase is still tracked. The local date-time is
                        // taken as UTC and sent as epoch seconds.
                        this.orderedAt = runCatching { valueList.orderTimestamp!!.toInstant(TimeZone.UTC).epochSeconds }.getOrNull()
                        // Without transaction data or earned points, 0 is sent rather than null.
                        this.redemptionPoints = valueList.transactionData?.earnedPoints ?: 0
                        // A null product list gives an event with no items.
                        this.items = valueList.transactionProducts.orEmpty().map { product: PurchaseCompletedNetShopEventParamsDto.TransactionProductDto ->
                            Otto.Commerce.Order {
                                this.productName = product.name
                                // The type decides which id field gets the product id: "10" sets
                                // nonShopId, while "20", "40", "80" or a missing type set
                                // instoreId. Any other type sets neither, so that item carries no
                                // id.
                                when (type) {
                                    "10" -> this.nonShopId = product.id
                                    "20", "40", "80", null -> this.instoreId = product.id
                                }
                                this.quantity = product.quantity.toInt()
                                this.total = product.total
                                this.category = product.category.orEmpty()
                            }
                        }
                    }.asEvent()
                )
            }
        }.launchIn(coroutineScope)
    }
}
