package com.ralnenix.blossom.tracking

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.consent.collectConsentsForServices

/**
 * Hands the ogkit tracking's consent on to the appkit's OGTracking: each appkit service follows
 * the consent stored under its name (the ogkit services' lower-case names), else the global one.
 */
class OGAppKitTrackingBridge(
    private val trackingDealer: TrackingDealer,
    private val ogTracking: OGTracking,
) : PostCreate {
    override fun onPostCreate() {
        val services = OGTrackingServiceId.entries.associateBy { it.name.lowercase() }
        trackingDealer.consent.collectConsentsForServices(services.keys.toList()) { name, consent ->
            ogTracking.setConsent(services.getValue(name), consent)
        }
    }
}
