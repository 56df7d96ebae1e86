/*
 * Serializable tracking feature switch, enabled by default and stored under the "tracking"
 * identifier.
 */
package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class TrackingFeatureConfiguration(
    override val isEnabled: Boolean = true,
    override val identifier: String = "tracking",
): FeatureConfiguration
