/*
 * Serializable feature settings for the push SDK, defaulting to enabled, the "eu" cloud site and
 * the identifier "airship".
 */
package com.ralnenix.blossom.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class AirshipFeatureConfiguration(
    val cloudSite: String = "eu",
    override val isEnabled: Boolean = true,
    override val identifier: String = "airship"
) : FeatureConfiguration
