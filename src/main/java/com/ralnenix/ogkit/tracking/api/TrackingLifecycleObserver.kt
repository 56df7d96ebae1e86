/*
 * Tracks a ViewEvent for the given screen and parameters each time the observed lifecycle resumes.
 */
package com.ralnenix.ogkit.tracking.api

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TrackingLifecycleObserver(
    private val tracker: TrackingDealer,
    private val screenName: String,
    private val parameters: Map<String, Any>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every resume, including a return to the screen, logs a new view.
        if (event == Lifecycle.Event.ON_RESUME) {
            tracker.trackEvent(ViewEvent(screenName, parameters))
        }
    }
}
