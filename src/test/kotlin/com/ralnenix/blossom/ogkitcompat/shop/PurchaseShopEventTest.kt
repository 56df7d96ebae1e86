package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shop's order confirmation page posts a "ShopEvent"; the purchase reaches the tracking. */
@RunWith(RobolectricTestRunner::class)
class PurchaseShopEventTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val tracked = mutableListOf<TrackingEvent>()
    private val bridge = OGWebBridge(scope, MutableStateFlow(null))

    init {
        val dispatcher = WebBridgeEventDispatcherImpl()
        dispatcher.dispatchFrom(bridge, WebBridgeEventParser(), scope)
        val dealer = object : TrackingDealer {
            override fun track(vararg events: TrackingEvent) {
                tracked += events
            }
        }
        EmitTrackEventOnPurchaseCompletedShopEvent(dispatcher, scope, dealer).onPostCreate()
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun purchaseBecomesThePurchaseEvent() {
        bridge.postMessage(
            """{"event":"ShopEvent","params":{"data":{"value":{"transactionId":"T-1","transactionTotal":59.9,
            "transactionData":{"shippingCost":4.95,"earnedPoints":{"pointsEarned":"12","pointsCurrency":"P"}},
            "paymentMethods":["invoice"],"cart":[{"productName":"Bra","quantity":2,"total":55.0,"productId":"7"}]}}}}"""
        )

        val purchase = tracked.single()
        assertEquals("purchase", purchase.name)
        assertEquals(
            mapOf(
                "transactionId" to "T-1", "transactionTotal" to "59.9", "transactionShipping" to "4.95",
                "redemptionPoints" to "12", "redemptionCurrency" to "P", "paymentMethods" to """["invoice"]""",
                "items" to """[{"productName":"Bra","quantity":2,"total":55.0,"category":""}]""",
            ),
            purchase.params,
        )
    }

    @Test
    fun purchaseWithoutItsDataIsNotTracked() {
        // No "data" in the params: the reading fails and the event is dropped.
        bridge.postMessage("""{"event":"ShopEvent","params":{"cart":[]}}""")
        // Points that are no number are tracked as 0.
        bridge.postMessage("""{"event":"ShopEvent","params":{"data":{"value":{"transactionData":{"earnedPoints":{"pointsEarned":"many"}}}}}}""")

        assertEquals(listOf(mapOf("redemptionPoints" to "0", "items" to "[]")), tracked.map { it.params })
    }
}
