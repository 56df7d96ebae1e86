/*
 * Sends tracking events and user properties out to subscribers through two shared flows. Callers
 * emit without suspending, and each collect call adds a subscriber that runs in the dealer's
 * scope. Events pass only while the configuration is enabled. User properties always pass.
 */
package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Hands the app's tracking events and user properties on to every [TrackingService] that
 * collects them. While the tracking configuration is switched off, events are dropped here.
 */
class TrackingDealer(
    private val scope: CoroutineScope,
    val consent: TrackingConsent,
    private val config: StateFlow<TrackingFeatureConfiguration>,
) {
    /**
     * This flow has no replay. An event emitted while nothing collects is lost. Once 64 events
     * wait unread for a slow collector, tryEmit fails and further events are dropped.
     */
    private val events = MutableSharedFlow<TrackingEvent>(extraBufferCapacity = 64)
    /**
     * A collector that starts late still gets the last 16 properties that were set.
     */
    private val mutableUserProperties = MutableSharedFlow<UserProperty>(replay = 16, extraBufferCapacity = 64)

    val userProperties: Flow<UserProperty> = mutableUserProperties.asSharedFlow()

    fun trackEvent(event: TrackingEvent) {
        // The flag is read for each event. Turning the configuration back on does not bring back
        // events dropped while it was off.
        if (config.value.isEnabled) events.tryEmit(event)
    }

    fun track(vararg events: TrackingEvent) {
        events.forEach(::trackEvent)
    }

    fun trackScreenView(screenName: String, parameters: Map<String, Any?> = emptyMap()) {
        trackEvent(ViewEvent(screenName, parameters))
    }

    fun setUserProperty(userProperty: UserProperty) {
        mutableUserProperties.tryEmit(userProperty)
    }

    fun collectEvents(onEvent: (TrackingEvent) -> Unit) {
        // Each call adds one more collector. Collecting a shared flow never ends on its own, so it
        // runs until the scope is cancelled.
        scope.launch { events.collect { onEvent(it) } }
    }

    fun collectUserProperties(onUserProperty: (UserProperty) -> Unit) {
        collectUserProperties(scope, onUserProperty)
    }
}
