package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Switches crash reporting to Firebase Crashlytics on or off.
 */
@Serializable
data class FirebaseCrashReportingFeatureConfiguration(
    override val isEnabled: Boolean = true,
    override val identifier: String = "firebaseCrashReporting",
) : FeatureConfiguration
