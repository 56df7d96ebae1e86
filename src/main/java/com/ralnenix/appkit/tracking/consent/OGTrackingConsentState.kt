package com.ralnenix.appkit.tracking.consent

import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import kotlinx.serialization.Serializable

/**
 * Class representing the consent state of the user.
 * It consists of the overall (global) consent and further consent values per OGTrackingService
 */
@Serializable
data class OGTrackingConsentState(
    val serviceConsents: Map<OGTrackingServiceId, Boolean> = emptyMap(),
    val globalConsent: Boolean = false,
)
