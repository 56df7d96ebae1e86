/*
 * Serializable stored flag for whether crash reports may be sent; defaults to allowed.
 */
package com.ralnenix.ogkit.base.firebase

import kotlinx.serialization.Serializable

@Serializable
data class CrashReportOptInState(
    val sendCrashReportsAllowed: Boolean = true
)
