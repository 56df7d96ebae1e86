package com.ralnenix.ogkit.tracking.api

/** Hands the app's tracking events on to the tracking services. */
interface TrackingDealer {
    fun track(vararg events: TrackingEvent)
}
