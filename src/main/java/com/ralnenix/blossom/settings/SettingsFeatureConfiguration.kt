package com.ralnenix.blossom.settings

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * The settings page: the links that open it ([supportedUrls], each a pattern that the whole link
 * must match) while it is enabled.
 */
@Serializable
data class SettingsFeatureConfiguration(
    val supportedUrls: List<String> = listOf("app://openSettings"),
    override val isEnabled: Boolean = true,
    override val identifier: String = "settings",
) : FeatureConfiguration
