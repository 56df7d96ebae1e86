package com.ralnenix.appkit.tracking.services.adjust

import com.ralnenix.appkit.tracking.services.ServiceEvent

/**
 * An event as the Adjust service sends it: the token that the configuration maps the app's event
 * to, a purchase's revenue, and the event's own parameters.
 */
public data class AdjustEvent(
    val eventToken: String,
    val revenue: Revenue?,
    val parameter: Map<String, String>,
) : ServiceEvent {
    public data class Revenue(val value: Double, val currency: String)
}
