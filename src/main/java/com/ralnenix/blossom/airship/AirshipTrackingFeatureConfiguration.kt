/*
 * Holds serializable Airship tracking settings as a FeatureConfiguration; every field has a
 * default, so missing keys decode to empty mappings and an enabled feature.
 */
package com.ralnenix.blossom.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class AirshipTrackingFeatureConfiguration(
    val attributeIdMapping: Map<String, String> = mapOf(),
    val eventIdMapping: Map<String, Boolean> = mapOf(),
    val keepContactAssociation: Boolean = true,
    override val isEnabled: Boolean = true,
    override val identifier: String = "airshipTracking"
) : FeatureConfiguration
