/*
 * Tracks how overlays open and close while nested dialog tracking is on. A Show event marks that
 * overlay as current, so later screen events are tagged with it. A Dismiss event removes every
 * stack entry tagged with that overlay. If any entries were removed, the newest surviving entry
 * becomes current again and its screen is re-sent in a coroutine, whose job is kept in
 * retriggerJob.
 */
package com.ralnenix.appkit.tracking.overlays

import co.touchlab.kermit.Logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ScreenOverlayTracking.screenOverlayDismissOrShow(scope: CoroutineScope, event: OverlayEvent) {
    when (event) {
        is OverlayEvent.Show -> {
            if (trackNestedDialogOverlays.value) {
                currentOverlayId = event.overlayId
                Logger.d { "set ${event.overlayId} as current overlay: $overlayTrackedViewStack" }
            }
        }

        is OverlayEvent.Dismiss -> {
            val overlayId = event.overlayId
            if (trackNestedDialogOverlays.value) {
                // Drop all entries opened by the dismissed overlay; if any were dropped, retrigger the last remaining one
                val (removedEntries, remainingStack) =
                    overlayTrackedViewStack.partition { it.overlayId == overlayId }
                overlayTrackedViewStack.clear()
                overlayTrackedViewStack.addAll(remainingStack)
                if (removedEntries.isNotEmpty()) {
                    val lastEntry = remainingStack.lastOrNull()
                    // If the dismissed overlay's entries made up the whole stack, nothing is
                    // retriggered and currentOverlayId stays unchanged.
                    if (lastEntry != null) {
                        Logger.d { "retrigger last event ($lastEntry) before ${event.overlayId}" }
                        currentOverlayId = lastEntry.overlayId
                        retriggerJob = scope.launch {
                            retriggerScreenAfterOverlay(lastEntry)
                        }
                    }
                }
            }
        }
    }
}
