package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.event.OGEvent

/** Hands the product pages' tracking events to [tracking]. */
class TrackingUseCase(private val tracking: OGTracking) {
    fun trackEvent(event: OGEvent) = tracking.track(event)
}
