/*
 * Builds the partner parameters for a tracking event: a PurchaseNetEvent yields one "custom3"
 * entry holding the purchase net value, any other event yields an empty map, and callback
 * parameters are left untouched.
 */
package app.adjust

import com.ralnenix.blossom.adjust.ParameterContributor
import com.ralnenix.ogkit.tracking.api.PurchaseNetEvent
import com.ralnenix.ogkit.tracking.api.TrackingEvent

class AppPurchaseCompletedNetValueAdjustEventParameterProvider : ParameterContributor {
    override fun getPartnerParameter(
        sessionToken: String?,
        trackingEvent: TrackingEvent
    ): Map<String, String> {
        return if (trackingEvent is PurchaseNetEvent) {
            // orEmpty turns a null net value into "", so the key stays in the map with an empty
            // value.
            mapOf("custom3" to trackingEvent.purchaseData.netValue.orEmpty())
        } else {
            mapOf()
        }
    }

    override fun getCallbackParameter(
        sessionToken: String?,
        trackingEvent: TrackingEvent
    ) {
    }
}
