/*
 * Serializable settings holding login and register paths, both empty by default, with the feature
 * enabled by default.
 */
package com.ralnenix.blossom.base

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.serialization.Serializable

@Serializable
data class UrlMappingFeatureConfiguration(
    val loginPath: String = "",
    val registerPath: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "urlMapping",
) : FeatureConfiguration
