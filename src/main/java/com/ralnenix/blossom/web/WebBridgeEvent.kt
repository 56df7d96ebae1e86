package com.ralnenix.blossom.web

import kotlinx.serialization.json.JsonObject

/**
 * One message of a shop page's script: [eventKey] names it, [eventData] is the whole message,
 * its "params" included. Keys the app knows get their own kinds below; every other key stays a
 * plain WebBridgeEvent for the consumers that pick it by key.
 */
open class WebBridgeEvent(
    val eventKey: () -> String,
    val eventData: () -> JsonObject,
) {
    /** The user logged in on a shop page. */
    class Login(eventKey: () -> String, eventData: () -> JsonObject) : WebBridgeEvent(eventKey, eventData)
}

/** The number of items in the cart, as the shop page reports it. */
class CartBadgeCountBridgeEvent(val count: Int, eventKey: () -> String, eventData: () -> JsonObject) :
    WebBridgeEvent(eventKey, eventData)

/** The number of items on the wishlist, as the shop page reports it. */
class WishlistBadgeCountBridgeEvent(val count: Int, eventKey: () -> String, eventData: () -> JsonObject) :
    WebBridgeEvent(eventKey, eventData)

/** The number of vouchers, as the shop page reports it. */
class VoucherBadgeCountBridgeEvent(val count: Int, eventKey: () -> String, eventData: () -> JsonObject) :
    WebBridgeEvent(eventKey, eventData)
