package com.ralnenix.ogkit.base

import androidx.lifecycle.ViewModel
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent

/**
 * The view model of an activity: hands its screen views and events on to tracking.
 */
class ActivityViewModel(
    private val trackScreenView: TrackingDealer,
    private val trackEvent: TrackingDealer,
) : ViewModel() {

    fun trackScreenView(screenName: String, parameters: Map<String, Any?> = emptyMap()) {
        trackScreenView.trackScreenView(screenName, parameters)
    }

    fun trackEvent(event: TrackingEvent) {
        trackEvent.trackEvent(event)
    }
}
