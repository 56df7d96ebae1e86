/*
 * Turns "ShopEvent" web bridge events into purchase tracking events. Each matching event's params
 * are decoded into PurchaseCompletedShopEventParamsDto, then sent as one
 * Otto.Commerce.EventPurchase with an Order per cart entry. EmitTrackEventOnTrackingShopEvent
 * listens for the same key, so one ShopEvent can also produce item-add events.
 */
package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.getMandatoryProperty
import com.ralnenix.blossom.ogkitcompat.tracking.Otto
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement

class EmitTrackEventOnPurchaseCompletedShopEvent(
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val coroutineScope: CoroutineScope,
    private val trackingDealer: TrackingDealer
) : PostCreate {
    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents.filterIsInstance<WebBridgeEvent>().onEach event@{ event ->
            if (event.eventKey.invoke() != "ShopEvent") return@event
            withContext(CoroutineName("EmitTrackEventOnPurchaseCompletedShopEvent")) purchase@{
                val paramsJson = event.eventData.invoke()
                // A missing params property or a DTO that does not match throws inside
                // runCatching, and the event is dropped without tracking.
                val params = runCatching {
                    val json = { "params" }.getMandatoryProperty("EmitTrackEventOnPurchaseCompletedShopEvent", paramsJson)
                    Json.decodeFromJsonElement<PurchaseCompletedShopEventParamsDto>(json)
                }.getOrNull() ?: return@purchase
                val valueList = params.data.value
                trackingDealer.track(
                    Otto.Commerce.EventPurchase {
                        this.transactionId = valueList.transactionId
                        this.transactionTotal = valueList.transactionTotal
                        this.orderInfo = valueList.transactionData?.orderInfo
                        this.storeFee = valueList.transactionData?.storeFee
                        this.transactionShipping = valueList.transactionData?.shippingCost
                        // Any missing link in transactionData, earnedPoints or pointsEarned makes
                        // a !! throw, and runCatching turns that into 0 points. The purchase is
                        // still tracked.
                        this.redemptionPoints = runCatching { valueList.transactionData!!.earnedPoints?.pointsEarned!!.toInt() }.getOrDefault(0)
                        // The currency stays null when no earned points are present, even though
                        // redemptionPoints falls back to 0.
                        this.redemptionCurrency = valueList.transactionData?.earnedPoints?.pointsCurrency
                        this.paymentMethods = valueList.paymentMethods
                        // A null cart gives an event with no items.
                        this.items = valueList.cart.orEmpty().map { product: PurchaseCompletedShopEventParamsDto.CartProductDto ->
                            Otto.Commerce.Order {
                                // Unlike the NetShop purchase, no product id is set on these
                                // orders.
                                this.productName = product.productName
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
