/*
 * Turns one raw bridge string into a typed event in a single pass: it parses the JSON, reads the
 * key, and picks the subclass by key, reading counts or params only where that kind needs them.
 * Any exception inside runCatching is logged along with the raw message, and the message becomes
 * null, so the dispatcher skips it.
 */
package com.ralnenix.blossom.web.parser

import com.ralnenix.blossom.adjust.AdjustPartnerParameter
import com.ralnenix.blossom.promobanner.OffersAndPromotionsShown
import com.ralnenix.blossom.web.CartBadgeCountBridgeEvent
import com.ralnenix.blossom.web.VoucherBadgeCountBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WishlistBadgeCountBridgeEvent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * Reads a bridge message, `{"event": "<key>", "params": {...}}`, into its event. A message that is
 * no JSON object, has no key, or lacks the count (or the partner parameter's key and value) its kind
 * needs gives null.
 */
class WebBridgeEventParser {
    fun parse(message: String): WebBridgeEvent? = runCatching {
        val data = Json.parseToJsonElement(message).jsonObject
        // Throws when "event" is missing or is an object or array. A number is read as its text,
        // so {"event":5} gives the key "5", which falls through to a plain WebBridgeEvent.
        val key = data.getValue("event").jsonPrimitive.content
        // These lambdas capture the already parsed key and object, so reading them later parses
        // nothing again.
        val eventKey = { key }
        val eventData = { data }
        when (key) {
            "Login" -> WebBridgeEvent.Login(eventKey, eventData)
            "CartBadgeCount" -> CartBadgeCountBridgeEvent(data.count(), eventKey, eventData)
            "WishlistBadgeCount" -> WishlistBadgeCountBridgeEvent(data.count(), eventKey, eventData)
            "VoucherBadgeCount" -> VoucherBadgeCountBridgeEvent(data.count(), eventKey, eventData)
            "AdjustPartnerParameter" -> data.getValue("params").jsonObject.let { params ->
                AdjustPartnerParameter(params.string("key"), params.string("value"), eventKey, eventData)
            }
            "OffersAndPromotionsShown" ->
                OffersAndPromotionsShown(data.getValue("params").jsonObject.getValue("uri").jsonPrimitive.content, eventKey, eventData)
            else -> WebBridgeEvent(eventKey, eventData)
        }
    }.onFailure { Timber.w(it, "Unreadable bridge message: %s", message) }.getOrNull()

    private fun JsonObject.string(key: String): String = getValue(key).jsonPrimitive.content

    /**
     * A count that is not an integer, such as 2.5, makes intOrNull null and the !! throw, so the
     * whole message yields null rather than a made-up count.
     */
    private fun JsonObject.count(): Int = getValue("params").jsonObject.getValue("count").jsonPrimitive.intOrNull!!
}
