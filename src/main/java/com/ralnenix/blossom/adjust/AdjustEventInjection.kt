package com.ralnenix.blossom.adjust

import com.adjust.sdk.AdjustEvent
import com.ralnenix.ogkit.tracking.api.TrackingEvent

/**
 * Adds each contributor's partner parameters to an Adjust event, in list order.
 */
class AdjustEventInjection(private val contributors: List<ParameterContributor>) {
    /**
     * An empty contributor list leaves the event unchanged.
     */
    fun injectCustomParameter(source: String, trackingEvent: TrackingEvent, adjustEvent: AdjustEvent) {
        // All contributors share the same sort key, so the stable sort keeps the given order
        contributors.sortedBy { 0 }.forEach { contributor ->
            contributor.getPartnerParameter(source, trackingEvent).forEach { entries ->
                adjustEvent.addPartnerParameter(entries.key, entries.value)
            }
            contributor.getCallbackParameter(source, trackingEvent)
        }
    }
}
