/*
 * Builds the tracking chain without Koin. A bridge is wired through the parser into a dispatcher,
 * a TrackingDealer runs with consent granted, and the two purchase handlers are registered on the
 * dispatcher. Every collected event lands in tracked. All of this runs on an Unconfined scope, and
 * the tests post bridge messages and read tracked right afterwards. They check how ShopEvent and
 * NetShopEvent payloads map to tracking params, and which of them are dropped.
 */
package com.ralnenix.blossom.ogkitcompat.shop

import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import androidx.datastore.core.DataStore
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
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
    /**
     * Unconfined starts coroutines at once in the calling thread, and the tests rely on this when
     * they read tracked right after postMessage without waiting.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val tracked = mutableListOf<TrackingEvent>()
    private val bridge = OGWebBridge(scope, MutableStateFlow(null))

    init {
        val dispatcher = WebBridgeEventDispatcherImpl()
        // Routes every message posted on the bridge through the parser into the dispatcher, on the
        // shared scope.
        dispatcher.dispatchFrom(bridge, WebBridgeEventParser(), scope)
        // An in-memory DataStore that starts with global consent granted. updateData applies the
        // transform to the current value and stores the result.
        val consentStore = object : DataStore<TrackingConsentState> {
            override val data = MutableStateFlow(TrackingConsentState(globalConsent = true))
            override suspend fun updateData(transform: suspend (TrackingConsentState) -> TrackingConsentState) =
                transform(data.value).also { data.value = it }
        }
        val consent = TrackingConsent(scope, TrackingConsentLocalDataSource(consentStore))
        // The dealer gets the default feature configuration.
        val dealer = TrackingDealer(scope, consent, MutableStateFlow(TrackingFeatureConfiguration()))
        // Each event the dealer emits is appended to tracked, which is what every assertion reads.
        dealer.collectEvents { tracked += it }
        EmitTrackEventOnPurchaseCompletedShopEvent(dispatcher, scope, dealer).onPostCreate()
        // onPostCreate is what subscribes each handler to the dispatcher. Without these two calls
        // no shop event reaches the dealer.
        EmitTrackEventOnPurchaseCompletedNetShopEvent(dispatcher, scope, dealer).onPostCreate()
    }

    /**
     * JUnit builds a new instance for each test, so init wires a fresh chain every time and
     * cancelling the scope ends that test's collectors.
     */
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
        // The mapping, traced from this payload: transactionTotal 59.9 becomes "59.9" and
        // shippingCost 4.95 becomes transactionShipping. pointsEarned "12" and pointsCurrency "P"
        // become redemptionPoints and redemptionCurrency. paymentMethods is re-serialized as a
        // JSON string. Each cart item loses its productId and gains an empty category.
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

        // Only the second message is tracked. Its missing fields produce no params at all, apart
        // from the points of 0 and an empty items array.
        assertEquals(listOf(mapOf("redemptionPoints" to "0", "items" to "[]")), tracked.map { it.params })
    }

    @Test
    fun storePurchaseIdsFollowTheOrderType() {
        // The same product list is reused by all three messages. NetShopEvent names the fields id
        // and name instead of productId and productName.
        val products = """"transactionProducts":[{"id":"77","name":"Slip","quantity":1,"total":9.5}]"""
        // The order type is itself a JSON string nested inside data.type.
        bridge.postMessage(
            """{"event":"NetShopEvent","params":{"data":{"type":"{\"type\":\"10\"}","value":{"transactionId":"N-1",
            "orderTimestamp":"2026-12-01T10:00:00","transactionData":{"earnedPoints":5},$products}}}}"""
        )
        // Type "20" with only products: the event is still tracked, with no transactionId.
        bridge.postMessage("""{"event":"NetShopEvent","params":{"data":{"type":"{\"type\":\"20\"}","value":{$products}}}}""")
        // Without a type the event is dropped: the type is a mandatory property.
        bridge.postMessage("""{"event":"NetShopEvent","params":{"data":{"value":{$products}}}}""")

        // orderTimestamp is turned into this number string. The earnedPoints here is a plain
        // number instead of the ShopEvent's object, and it still yields "5".
        assertEquals("1796119200", tracked[0].params["orderedAt"])
        assertEquals("5", tracked[0].params["redemptionPoints"])
        // Type "10" fills the non-shop id, type "20" the in-store id.
        assertEquals(
            listOf(
                """[{"productName":"Slip","nonShopId":"77","quantity":1,"total":9.5,"category":""}]""",
                """[{"productName":"Slip","instoreId":"77","quantity":1,"total":9.5,"category":""}]""",
            ),
            tracked.map { it.params["items"] },
        )
    }
}
