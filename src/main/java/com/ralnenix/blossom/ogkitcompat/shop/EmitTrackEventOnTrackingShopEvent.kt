/*
 * Sends an item-add tracking event for each product in the cart of a "ShopEvent" bridge event, on
 * Dispatchers.Default. Null entries are removed from the cart and products are de-duplicated. Each
 * product is turned into an Otto.Commerce.Event named ITEM_ADD with an Order holding its ids,
 * prices and totals. All events from one bridge event go to trackingDealer in a single track call.
 */
package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.getOrNull
import com.ralnenix.blossom.web.getProperty
import com.ralnenix.blossom.ogkitcompat.tracking.Otto
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class EmitTrackEventOnTrackingShopEvent(
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val coroutineScope: CoroutineScope,
    private val trackingDealer: TrackingDealer,
) : PostCreate {
    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents.filterIsInstance<WebBridgeEvent>().onEach event@{ event ->
            if (event.eventKey.invoke() != "ShopEvent") return@event
            withContext(Dispatchers.Default + CoroutineName("EmitTrackEventOnTrackingShopEvent")) main@{
                // If getOrNull yields null, or there is no cart, orEmpty gives an empty list.
                // track is then still called, with an empty array.
                val trackingEventStrings = event.getOrNull<TrackingShopEventParamsDto> {
                    "params".getProperty("EmitTrackEventOnTrackingShopEvent", eventData).value
                }?.data?.value?.cart
                    ?.filterNotNull()
                    ?.distinctBy { product -> product.nonShopId ?: product.productId ?: product.productName }
                    .orEmpty()
                    .map { product ->
                        Otto.Commerce.Event {
                            this.name = Otto.Commerce.Event.ITEM_ADD
                            this.item = Otto.Commerce.Order {
                                this.nonShopId = product.nonShopId
                                this.instoreId = product.productId
                                this.productName = product.productName
                                this.quantity = product.quantity.toInt()
                                this.price = product.price
                                this.discountPrice = product.discountPrice
                                // With both prices, price 10.0, discount 8.0 and quantity 3 give
                                // total 30.0 and totalDiscount 24.0. With only discount 8.0 and
                                // quantity 2, total is 16.0 and totalDiscount stays unset. With no
                                // price at all, total is 0.0.
                                if (product.price != null && product.discountPrice != null) {
                                    this.total = product.price * product.quantity
                                    this.totalDiscount = product.discountPrice * product.quantity
                                } else {
                                    this.total = (product.price ?: product.discountPrice ?: 0.0) * product.quantity
                                }
                                this.category = product.category.orEmpty()
                            }
                        }
                    }
                trackingDealer.track(events = trackingEventStrings.toTypedArray())
            }
        }.launchIn(coroutineScope)
    }
}
