package com.ralnenix.appkit.tracking

import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.consent.OGTrackingConsent
import com.ralnenix.appkit.tracking.event.OGEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands every tracked [OGEvent] on to the tracking services that collect [events]; each service
 * follows its own configuration from [config] and its consent from [consent].
 */
class OGTrackingDealer internal constructor(
    internal val config: Flow<OGConfigDispatcher.OGConfig>,
    val consent: OGTrackingConsent,
    internal val scope: CoroutineScope,
) {
    private val mutableEvents = MutableSharedFlow<OGEvent>(extraBufferCapacity = 64)

    val events: SharedFlow<OGEvent> = mutableEvents.asSharedFlow()

    fun trackEvent(event: OGEvent) {
        mutableEvents.tryEmit(event)
    }
}
