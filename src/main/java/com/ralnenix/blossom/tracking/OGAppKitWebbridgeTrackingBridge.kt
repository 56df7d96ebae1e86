package com.ralnenix.blossom.tracking

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Hands the shop pages' bridge events on to the appkit's OGTracking: a login as LoggedIn, and a
 * "ShopEvent" with a transaction total (the order confirmation page) as Purchase.
 */
class OGAppKitWebbridgeTrackingBridge(
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val ogTracking: OGTracking,
    private val scope: CoroutineScope,
) : PostCreate {
    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents.onEach { event ->
            when {
                event is WebBridgeEvent.Login -> ogTracking.track(Interaction.LoggedIn)
                event.eventKey() == "ShopEvent" -> event.purchase()?.let(ogTracking::track)
            }
        }.launchIn(scope)
    }

    /** The order's value, `params.data.value`, as the purchase tracking reads it; none without a total. */
    private fun WebBridgeEvent.purchase(): Interaction.Purchase? = runCatching {
        val value = listOf("params", "data", "value").fold(eventData()) { json, key -> json[key] as JsonObject }
        val total = value["transactionTotal"]?.jsonPrimitive?.doubleOrNull ?: return null
        Interaction.Purchase(total, value["currency"]?.jsonPrimitive?.contentOrNull.orEmpty())
    }.getOrNull()
}
