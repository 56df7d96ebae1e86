/*
 * While nested dialog tracking is on, records each screen event on the overlay stack, tagged with
 * the current overlay id; a later dismiss retriggers these entries.
 */
package com.ralnenix.appkit.tracking.overlays

import co.touchlab.kermit.Logger

import com.ralnenix.appkit.tracking.event.View.Screen
import com.ralnenix.appkit.tracking.overlays.ScreenOverlayTracking.OverlayStackEntry

import kotlinx.coroutines.cancel

internal fun ScreenOverlayTracking.screenOverlayTrackScreen(screen: Screen) {
    if (trackNestedDialogOverlays.value) {
        // A newer screen makes any pending retrigger of an older entry obsolete.
        retriggerJob?.cancel("new screen event, cancel current retrigger job")
        val lastEntry = overlayTrackedViewStack.lastOrNull()
        // A single entry with no open overlay is the root, so it is replaced rather than stacked
        // on.
        if (overlayTrackedViewStack.size == 1 && currentOverlayId == null) {
            overlayTrackedViewStack[0] = OverlayStackEntry(null, screen)
            Logger.d { "set root event $screen" }
        } else {
            if (lastEntry?.event == screen && lastEntry.overlayId == currentOverlayId) {
                Logger.d { "ignore $screen as equal with last event" }
            } else {
                overlayTrackedViewStack.add(OverlayStackEntry(currentOverlayId, screen))
                Logger.d { "added $screen to stack: + stack: $overlayTrackedViewStack" }
            }
        }
    }
}
