package com.ralnenix.blossom.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ralnenix.blossom.tracking.adjust.OGAdjustTrackingFeatureConfiguration
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingService
import kotlinx.coroutines.flow.StateFlow

/**
 * The ogkit's Adjust service: an event whose name the Adjust configuration maps to a token goes
 * to Adjust under that token, with the partner parameters of the app's contributors. The shop
 * pages' partner parameters go with every Adjust event.
 */
class AdjustTrackingService(
    trackingDealer: TrackingDealer,
    private val config: StateFlow<OGAdjustTrackingFeatureConfiguration?>,
    private val adjustEventInjection: AdjustEventInjection,
) : TrackingService(trackingDealer, false, listOf("adjust")) {

    override fun performTrackEvent(event: TrackingEvent) {
        val token = config.value?.takeIf { it.isEnabled }?.eventTokenMapping?.get(event.name) ?: return
        val adjustEvent = AdjustEvent(token)
        adjustEventInjection.injectCustomParameter(token, event, adjustEvent)
        Adjust.trackEvent(adjustEvent)
    }

    fun registerPartnerParameter(key: String, value: String) {
        Adjust.addGlobalPartnerParameter(key, value)
    }

    // Events are dropped while the user has not consented; the SDK itself keeps running.
    override fun onIsEnabledChanged(enabled: Boolean) {}
}
