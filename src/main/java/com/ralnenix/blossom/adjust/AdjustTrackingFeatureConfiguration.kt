package com.ralnenix.blossom.adjust

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/** The Adjust feature's switch, read under the same key as the Adjust tracking's token mapping. */
@Serializable
data class AdjustTrackingFeatureConfiguration(
    override val isEnabled: Boolean = true,
    override val identifier: String = "adjust",
) : FeatureConfiguration
