package com.ralnenix.blossom.promobanner

import com.ralnenix.blossom.web.ShopEvent
import com.ralnenix.blossom.web.WebBridgeEvent
import kotlinx.serialization.json.JsonObject

/** What starts the promo message; [success] chooses the message for a valid code. */
sealed class TriggerEvent(val success: Boolean)

/** A shop page told that it shows the offers and promotions. */
data object WebBridgeEventTriggered : TriggerEvent(success = true)

/** A shop page finished loading. */
data object PageFinishedTriggered : TriggerEvent(success = true)

/** A shop page's bridge message that it shows the offers and promotions of [uri]. */
class OffersAndPromotionsShown(val uri: String, eventKey: () -> String, eventData: () -> JsonObject) :
    WebBridgeEvent(eventKey, eventData)

/** Where the shop navigates to, as a shop event. */
sealed interface NavigationEvent : ShopEvent {
    /** A product's page, with [productDetails]' offers. */
    data class ProductDetails(val productDetails: ProductDetailsData) : NavigationEvent
}

/** The offers that a product's page shows; an offer may come with a promo code. */
data class ProductDetailsData(val offers: List<Offer>) {
    data class Offer(val promoCode: String?)
}
