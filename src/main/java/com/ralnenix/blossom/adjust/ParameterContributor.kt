/*
 * Contract for supplying callback and partner parameters for a tracking event.
 */
package com.ralnenix.blossom.adjust

import com.ralnenix.ogkit.tracking.api.TrackingEvent

interface ParameterContributor {
    fun getCallbackParameter(key: String?, event: TrackingEvent)
    fun getPartnerParameter(key: String?, event: TrackingEvent): Map<String, String?>
}
