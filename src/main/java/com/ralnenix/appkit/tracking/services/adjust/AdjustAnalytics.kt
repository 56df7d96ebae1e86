/*
 * Connects the tracking hub to the Adjust SDK. setupAdjustSdk passes an enabled Adjust config,
 * carrying the event token mapping, to the config dispatcher. The other methods call the SDK
 * directly. logEvent turns one hub event into an SDK event, adding revenue and partner parameters
 * before tracking it.
 */
package com.ralnenix.appkit.tracking.services.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.ralnenix.appkit.tracking.config.OGConfigDispatcher
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.adjust.sdk.AdjustEvent as SdkEvent

/**
 * Hands the tracking hub's Adjust events to the Adjust SDK, which the app starts itself
 * (AdjustInitializer); [setupAdjustSdk] gives the hub's Adjust service its event token mapping.
 */
public class AdjustAnalytics internal constructor(private val configDispatcher: OGConfigDispatcher) {

    public fun setupAdjustSdk(eventTokenMapping: Map<String, String>) {
        configDispatcher.updateConfig(OGTrackingServiceId.Adjust, AdjustConfig(isEnabled = true, eventTokenMapping = eventTokenMapping))
    }

    public fun setEnabled(enabled: Boolean) {
        if (enabled) Adjust.enable() else Adjust.disable()
    }

    public fun setThirdPartySharingEnabled(enabled: Boolean) {
        Adjust.trackThirdPartySharing(AdjustThirdPartySharing(enabled))
    }

    public fun logEvent(event: AdjustEvent) {
        val sdkEvent = SdkEvent(event.eventToken)
        // Revenue is set only when the event has one; each parameter pair becomes a partner
        // parameter on this event alone.
        event.revenue?.let { sdkEvent.setRevenue(it.value, it.currency) }
        event.parameter.forEach { (key, value) -> sdkEvent.addPartnerParameter(key, value) }
        Adjust.trackEvent(sdkEvent)
    }

    public fun clearAllGlobalPartnerParameters() {
        // Removes all global partner parameters at once; addGlobalPartnerParameter adds them back
        // one pair at a time.
        Adjust.removeGlobalPartnerParameters()
    }

    public fun addGlobalPartnerParameter(key: String, value: String) {
        Adjust.addGlobalPartnerParameter(key, value)
    }
}
