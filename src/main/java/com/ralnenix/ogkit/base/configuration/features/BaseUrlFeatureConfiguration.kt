package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * The shop's web base URL; relative links are resolved against [web].
 */
@Serializable
data class BaseUrlFeatureConfiguration(
    val web: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "baseUrl",
) : FeatureConfiguration
