/*
 * Starts the program, finds the OGWebBridge JavaScript interface on its single WebView, and grants
 * Firebase consent through the TrackingDealer from Koin. It then posts web messages into the
 * bridge and checks the events recorded on the FirebaseAnalytics instance. Each wait is a bounded
 * loop that idles only while its condition is not yet met. tearDown winds the activity down and
 * then stops Koin, so the next test can start its own.
 */
package com.ralnenix.blossom.tracking

import app.idle
import app.startApp
import app.webViews
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralnenix.blossom.ogkitcompat.MainActivity
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The shop's consent and its pages' login and purchase reach the appkit's tracking services in the running program. */
@RunWith(RobolectricTestRunner::class)
class OGAppKitBridgesTest {
    /**
     * tearDown uses this without an isInitialized check, so it relies on the test having built the
     * activity.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    @Test
    fun aConsentedServiceGetsThePagesLoginAndPurchase() {
        startApp()
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val main = controller.setup().get()
        // Up to 50 idle rounds for a WebView to appear; single() below fails if there is none or
        // more than one.
        repeat(50) { if (webViews(main.window.decorView).isEmpty()) idle() }
        // The bridge is the object the WebView registered under the name OGWebBridge, cast so that
        // messages can be posted from the test.
        val bridge = shadowOf(webViews(main.window.decorView).single()).getJavascriptInterface("OGWebBridge") as OGWebBridge
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())

        // The ogkit consent, stored under the service's name, switches the appkit's Firebase service on.
        runBlocking { GlobalContext.get().get<TrackingDealer>().consent.trackingConsentLocalDataSource.setServiceConsent("firebase", true) }
        // Consent takes effect asynchronously. The test waits up to 100 rounds for collection to
        // turn on, so the messages below are posted only after the service is on.
        repeat(100) { if (!firebase.isAnalyticsCollectionEnabled) idle() }
        bridge.postMessage("""{"event":"Login","params":{}}""")
        // A ShopEvent with a transactionId and a transactionTotal of 59.9 EUR is expected to come
        // out as a purchase with value 59.9 and currency EUR.
        bridge.postMessage("""{"event":"ShopEvent","params":{"data":{"value":{"transactionId":"T-1","transactionTotal":59.9,"currency":"EUR"}}}}""")
        // A cart message without a total is no purchase.
        bridge.postMessage("""{"event":"ShopEvent","params":{"data":{"value":{"cart":[]}}}}""")
        // Waits for the two expected events: one for the login and one for the purchase.
        repeat(100) { if (firebase.loggedEvents.size < 2) idle() }
        // Five more rounds let any further event, such as one from the cart message, arrive before
        // the names are compared.
        repeat(5) { idle() }

        // The set must be exactly login and purchase, so the cart message must not have produced
        // an event with another name.
        assertEquals(setOf("login", "purchase"), firebase.loggedEvents.map { it.first }.toSet())
        val purchase = firebase.loggedEvents.single { it.first == "purchase" }.second!!
        // Compared within 0.001, because the value is a double.
        assertEquals(59.9, purchase.getDouble("value"), 0.001)
        assertEquals("EUR", purchase.getString("currency"))
    }
}
