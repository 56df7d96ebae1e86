/*
 * Builds the tracking pipeline without Android. An in-memory DataStore backs OGTrackingConsent,
 * OGConfigDispatcher holds the per-service configs, and OGTrackingDealer hands events to three
 * recording services. All of them share one Unconfined scope, so updates take effect on the
 * calling thread. The test then checks that an event reaches only a service that is configured as
 * enabled and also has consent.
 */
package com.ralnenix.appkit.tracking.services

import androidx.datastore.core.DataStore
import com.ralnenix.appkit.tracking.LogLevel
import com.ralnenix.appkit.tracking.OGTrackingConfig
import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentLocalDataSource
import com.ralnenix.appkit.tracking.consent.OGTrackingConsentState
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.appkit.tracking.services.adjust.AdjustConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class OGTrackingServiceTest {

    /**
     * Holds the consent state in a MutableStateFlow. updateData applies the transform to the
     * current value, publishes the result as the new data and returns it.
     */
    private class MemoryStore(initial: OGTrackingConsentState) : DataStore<OGTrackingConsentState> {
        override val data = MutableStateFlow(initial)
        override suspend fun updateData(transform: suspend (OGTrackingConsentState) -> OGTrackingConsentState) =
            transform(data.value).also { data.value = it }
    }

    /**
     * Wraps the tracked OGEvent unchanged, so the recording service can keep exactly what the
     * dealer gave it.
     */
    private data class Sent(val event: OGEvent) : ServiceEvent

    /**
     * Takes its config from the dispatcher's config for its id. It records each mapped event in
     * sent instead of sending it, and ignores changes to isEnabled.
     */
    private class Recording(dealer: OGTrackingDealer, dispatcher: OGConfigDispatcher, id: OGTrackingServiceId, scope: CoroutineScope) :
        OGTrackingService<AdjustConfig, Sent>(dealer, false, dispatcher.configForService(id), id, scope) {
        val sent = mutableListOf<OGEvent>()
        override fun mapEvent(trackingEvent: OGEvent) = Sent(trackingEvent)
        override fun performTrackEvent(event: Sent) {
            sent += event.event
        }
        override fun onIsEnabledChanged(isEnabled: Boolean) {}
    }

    @Test
    fun eventsReachEnabledServicesWithConsentOnly() {
        // Unconfined runs launched coroutines in the caller until their first suspension, so each
        // change is applied before the next line runs.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // The service map starts empty, so no service has a configuration yet.
        val dispatcher = OGConfigDispatcher(OGTrackingConfig(false, LogLevel.Assert, emptyMap()))
        val consent = OGTrackingConsent(scope, OGTrackingConsentLocalDataSource(MemoryStore(OGTrackingConsentState(globalConsent = true))))
        val dealer = OGTrackingDealer(dispatcher.configState, consent, scope)
        // start() is called before any config is pushed, so the services pick up the later config
        // updates.
        val adjust = Recording(dealer, dispatcher, OGTrackingServiceId.Adjust, scope).also { it.start() }
        val snowplow = Recording(dealer, dispatcher, OGTrackingServiceId.Snowplow, scope).also { it.start() }
        val firebase = Recording(dealer, dispatcher, OGTrackingServiceId.Firebase, scope).also { it.start() }
        // Adjust and Snowplow get an AdjustConfig whose first argument is true. Firebase gets no
        // config.
        listOf(OGTrackingServiceId.Adjust, OGTrackingServiceId.Snowplow).forEach {
            dispatcher.updateConfig(it, AdjustConfig(true, emptyMap(), emptyList()))
        }
        // Global consent is true, and this overrides it with false for Snowplow only. Adjust still
        // has consent through the global flag.
        consent.setConsentsForServices(mapOf(OGTrackingServiceId.Snowplow to false))

        // Adjust is enabled and has consent, so it receives the event. Snowplow is enabled but has
        // no consent, and Firebase has no config, so neither receives anything.
        dealer.trackEvent(Interaction.DealsSwipe)
        assertEquals(listOf<OGEvent>(Interaction.DealsSwipe), adjust.sent)
        assertEquals(emptyList<OGEvent>(), snowplow.sent)
        // No configuration yet: the service stays off.
        assertEquals(emptyList<OGEvent>(), firebase.sent)
    }
}
