package com.ralnenix.ogkit.tracking.api.consent

import kotlinx.serialization.Serializable

/**
 * Missing fields decode as no consent and no per-service overrides.
 */
@Serializable
internal data class TrackingConsentState(
    val globalConsent: Boolean = false,
    val serviceConsents: Map<String, Boolean> = emptyMap(),
)
