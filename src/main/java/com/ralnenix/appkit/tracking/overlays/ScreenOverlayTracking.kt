package com.ralnenix.appkit.tracking.overlays

import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.View.Screen
import com.ralnenix.appkit.tracking.util.FragmentDialogOverlayObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * Keeps the screen views tracked while overlays are open, each under the overlay that was open
 * then: when an overlay is dismissed, the screen view left on top is tracked again. It does so only
 * while [trackNestedDialogOverlays] is set, and only then does [fragmentDialogOverlayObserver]
 * report the app's dialog fragments.
 */
internal class ScreenOverlayTracking(
    overlayHandler: OverlayHandler,
    overlayConfig: Flow<Boolean>,
    private val dealer: OGTrackingDealer,
    val fragmentDialogOverlayObserver: FragmentDialogOverlayObserver?,
    scope: CoroutineScope,
) {
    // One event at a time: overlay events and screen views both change the stack.
    private val trackingScope = scope + Dispatchers.Default.limitedParallelism(1)

    val trackNestedDialogOverlays: StateFlow<Boolean> =
        overlayConfig.stateIn(trackingScope, SharingStarted.Eagerly, false)

    var currentOverlayId: Int? = null

    val overlayTrackedViewStack = mutableListOf<OverlayStackEntry>()

    var retriggerJob: Job? = null

    init {
        trackNestedDialogOverlays.onEach { screenOverlayObserving(it) }.launchIn(trackingScope)
        overlayHandler.events.onEach { screenOverlayDismissOrShow(trackingScope, it) }.launchIn(trackingScope)
        dealer.events.filterIsInstance<Screen>().onEach { screenOverlayTrackScreen(it) }.launchIn(trackingScope)
    }

    /**
     * Tracks [entry]'s screen view again; coming back, it equals the top entry and is not stacked
     * twice.
     */
    fun retriggerScreenAfterOverlay(entry: OverlayStackEntry) {
        dealer.trackEvent(entry.event)
    }

    /** A tracked screen view and the overlay open when it was tracked (null: none). */
    data class OverlayStackEntry(val overlayId: Int?, val event: Screen)
}
