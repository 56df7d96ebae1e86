package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Shop URLs that the shell opens by name.
 */
@Serializable
data class UrlMappingFeatureConfig(
    val privacyPolicy: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "urlMapping",
) : FeatureConfiguration
