/*
 * Checks tracking consent end to end on top of the program's own start. Events go through
 * OGTracking, and the Firebase Analytics and Snowplow instances are inspected for what arrived.
 * Because delivery is asynchronous, the tests call idle in bounded loops until the awaited state
 * shows. The consent comes from a stored file, which the first test corrupts to see that tracking
 * starts over and takes the next consent.
 */
package com.ralnenix.appkit.tracking

import android.os.Bundle
import androidx.datastore.dataStoreFile
import app.idle
import app.startApp
import com.ralnenix.appkit.tracking.event.CustomParameter
import com.ralnenix.appkit.tracking.event.ECommerceItem
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics as FirebaseSdk
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.SelfDescribing

/** The tracking hub as the program starts it: events reach each service (Firebase Analytics, Snowplow) only with the user's consent for it. */
@RunWith(RobolectricTestRunner::class)
class TrackingHubTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aStoredConsentThatCannotBeReadStartsOverAndTakesTheNextConsent() {
        val app = RuntimeEnvironment.getApplication()
        // A lone brace is not valid JSON, so the stored consent cannot be read. The file is
        // written before startApp, so it is already in place when the program starts.
        app.dataStoreFile("og_tracking_consent.json").apply { parentFile!!.mkdirs() }.writeText("{")
        startApp()
        val firebase = FirebaseSdk.getInstance(app)
        repeat(40) { idle() }
        // With no readable stored consent, Firebase collection stays off.
        assertEquals(false, firebase.isAnalyticsCollectionEnabled)

        GlobalContext.get().get<OGTracking>().setConsent(OGTrackingServiceId.Firebase, true)
        // Idles at most 100 times and stops as soon as collection is on.
        repeat(100) { if (!firebase.isAnalyticsCollectionEnabled) idle() }
        assertTrue(firebase.isAnalyticsCollectionEnabled)
    }

    @Test
    fun eventsReachEachServiceWithTheirParametersOnlyOnceTheUserConsentsToIt() {
        startApp()
        val tracking = GlobalContext.get().get<OGTracking>()
        val firebase = FirebaseSdk.getInstance(RuntimeEnvironment.getApplication())
        val item = ECommerceItem("Shirt:123", "123", 49.99f, "EUR", productId = "123-1")
        repeat(40) { idle() }

        // No consent yet: the Firebase service stays off, collects nothing and grants only analytics storage.
        tracking.track(Interaction.ShareProduct)
        repeat(10) { idle() }
        assertEquals(emptyList<Pair<String, Bundle?>>(), firebase.loggedEvents)
        assertEquals(false, firebase.isAnalyticsCollectionEnabled)
        // Ad storage stays denied while no consent is given.
        assertEquals(FirebaseSdk.ConsentStatus.DENIED, firebase.consent[FirebaseSdk.ConsentType.AD_STORAGE])

        tracking.setConsent(OGTrackingServiceId.Firebase, true)
        repeat(100) { if (!firebase.isAnalyticsCollectionEnabled) idle() }
        tracking.track(View.ProductDetailViewItem(item, mapOf("view_context" to CustomParameter("native_app"))))
        tracking.track(Interaction.OpenSearchBar)
        // Idles until both events after consent, the product view and the search bar interaction,
        // are logged.
        repeat(100) { if (firebase.loggedEvents.size < 2) idle() }

        // Snowplow, without consent, gets nothing; with it, the next interaction.
        val snowplow = Snowplow.createTracker(RuntimeEnvironment.getApplication(), "ogAppKit", "")
        assertEquals(emptyList<Any>(), snowplow.trackedEvents)
        tracking.setConsent(OGTrackingServiceId.Snowplow, true)
        // Idles so the Snowplow consent is applied before the next event is tracked.
        repeat(20) { idle() }
        tracking.track(Interaction.OpenSearchIcon)
        // Waits for both results: the one Snowplow event and a third Firebase event.
        repeat(100) { if (snowplow.trackedEvents.isEmpty() || firebase.loggedEvents.size < 3) idle() }
        assertEquals("iglu:eu.witt.gruppe/nativeUserInteraction/jsonschema/1-0-0", (snowplow.trackedEvents.single() as SelfDescribing).schema)
        assertEquals(listOf("view_item", "select", "select"), firebase.loggedEvents.map { it.first })
        // OpenSearchBar and OpenSearchIcon both log as select; the detail parameter of the first
        // one holds Bar.
        assertEquals("Bar", firebase.loggedEvents[1].second!!.getString("detail"))
        val (name, params) = firebase.loggedEvents.first()
        assertEquals("view_item", name)
        assertEquals("EUR", params!!.getString("currency"))
        assertEquals("native_app", params.getString("view_context"))
        val items = params.getParcelableArray("items")!!.map { it as Bundle }
        assertEquals(listOf("Shirt:123"), items.map { it.getString("item_id") })
        assertEquals("123-1", items.single().getString("product_id"))
        // The 49.99f price comes back as a double, hence the 0.001 tolerance.
        assertEquals(49.99, items.single().getDouble("price"), 0.001)
        // After consent, every consent type is granted, including the ad storage that was denied
        // before.
        assertTrue(firebase.consent.values.all { it == FirebaseSdk.ConsentStatus.GRANTED })
    }
}
