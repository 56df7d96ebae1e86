/*
 * Stored consent: per-service entries plus a global flag, false by default.
 */
package com.ralnenix.ogkit.tracking.api.consent

import kotlinx.serialization.Serializable

@Serializable
data class TrackingConsentState(
    val serviceConsents: Map<String, Boolean> = emptyMap(),
    val globalConsent: Boolean = false,
)
