package com.ralnenix.appkit.tracking.consent

import com.ralnenix.appkit.tracking.services.OGTrackingServiceId

/**
 * Sets the consent for multiple tracking services given in [consents], e.g. for initialization
 */
internal class SetConsentsForServicesTransform(
    private val consents: Map<OGTrackingServiceId, Boolean>
) {
    /**
     * Entries in consents override existing ones for the same id; globalConsent is kept as is.
     */
    suspend operator fun invoke(
        state: OGTrackingConsentState
    ) = state.copy(serviceConsents = state.serviceConsents + consents)
}
