/*
 * Checks that a TrackingDealer passes events to each TrackingService only where consent and the
 * feature configuration allow it. Consent lives in an in-memory DataStore, which is wrapped by
 * TrackingConsentLocalDataSource and then TrackingConsent. Everything runs on an Unconfined scope,
 * so a consent change is handled on the calling thread before the next line. Recording services
 * are only constructed with the dealer, and the assertions show that this is enough for them to
 * receive its events.
 */
package com.ralnenix.ogkit.tracking.api

import androidx.datastore.core.DataStore
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentLocalDataSource
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackingDealerTest {

    /**
     * A DataStore backed by a MutableStateFlow. updateData applies transform to the current value
     * and publishes the result, with no file behind it and no locking between concurrent updates.
     */
    private class MemoryStore(initial: TrackingConsentState) : DataStore<TrackingConsentState> {
        override val data = MutableStateFlow(initial)
        override suspend fun updateData(transform: suspend (TrackingConsentState) -> TrackingConsentState) =
            transform(data.value).also { data.value = it }
    }

    /**
     * Keeps the names of received events in arrival order, so assertions can compare whole lists.
     */
    private class Recording(dealer: TrackingDealer, serviceName: String) :
        TrackingService(dealer, false, listOf(serviceName)) {
        val received = mutableListOf<String>()
        override fun performTrackEvent(event: TrackingEvent) {
            received += event.name
        }
        override fun onIsEnabledChanged(enabled: Boolean) {}
    }

    @Test
    fun eventsReachOnlyServicesWithConsent() = runBlocking {
        // snowplow starts without consent while global consent is on. firebase has no entry at
        // all, and the first assertion still expects it to get events.
        val store = MemoryStore(TrackingConsentState(mapOf("snowplow" to false), globalConsent = true))
        val localDataSource = TrackingConsentLocalDataSource(store)
        // Unconfined runs collectors on the emitting thread, so a stored consent change is applied
        // before the following statement runs.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val dealer = TrackingDealer(
            scope,
            TrackingConsent(scope, localDataSource),
            MutableStateFlow(TrackingFeatureConfiguration()),
        )
        val firebase = Recording(dealer, "firebase")
        val snowplow = Recording(dealer, "snowplow")

        dealer.trackEvent(ClickEvent("checkout_close", emptyMap()))
        assertEquals(listOf("checkout_close"), firebase.received)
        assertEquals(emptyList<String>(), snowplow.received)

        // Consent given later switches the service on for the events that follow.
        localDataSource.setServiceConsent("snowplow", true)
        // Only this later event reaches snowplow, and the earlier click never appears in its list.
        dealer.track(ViewEvent("checkout", emptyMap()))
        assertEquals(listOf("checkout"), snowplow.received)
    }

    @Test
    fun switchedOffConfigurationDropsEvents() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // With isEnabled false, events are dropped even though global consent is on and no service
        // has refused.
        val dealer = TrackingDealer(
            scope,
            TrackingConsent(scope, TrackingConsentLocalDataSource(MemoryStore(TrackingConsentState(globalConsent = true)))),
            MutableStateFlow(TrackingFeatureConfiguration(isEnabled = false)),
        )
        val firebase = Recording(dealer, "firebase")
        dealer.trackEvent(ClickEvent("checkout_close", emptyMap()))
        assertEquals(emptyList<String>(), firebase.received)
    }
}
