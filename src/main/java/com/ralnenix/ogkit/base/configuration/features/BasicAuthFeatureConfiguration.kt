package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Whether requests to the shop carry basic authentication (test environments), and its credentials.
 */
@Serializable
data class BasicAuthFeatureConfiguration(
    val user: String = "",
    val password: String = "",
    override val isEnabled: Boolean = false,
    override val identifier: String = "basicAuth",
) : FeatureConfiguration
