/*
 * Serializable Adjust feature settings, where omitted fields fall back to an empty event token
 * mapping, enabled, and the identifier constant.
 */
package com.ralnenix.blossom.tracking.adjust

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class OGAdjustTrackingFeatureConfiguration(
    val eventTokenMapping: Map<String, String> = emptyMap(),
    override val isEnabled: Boolean = true,
    override val identifier: String = IDENTIFIER
) : FeatureConfiguration {
    companion object {
		const val IDENTIFIER = "adjust"
    }
}
