/*
 * Holds the Snowplow tracking feature's configuration: only its enabled flag and its identifier.
 */
package com.ralnenix.blossom.tracking.snowplow

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/** Missing keys deserialize to an enabled configuration. */
@Serializable
data class SnowplowFeatureConfig(
    override val isEnabled: Boolean = true,
    override val identifier: String = IDENTIFIER
) : FeatureConfiguration {
    companion object {
        /**
         * The key that identifies this configuration, also used as the identifier field's default.
         */
        const val IDENTIFIER = "snowplow"
    }
}
