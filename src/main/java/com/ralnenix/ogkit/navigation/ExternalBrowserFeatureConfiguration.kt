package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * URLs that always open in the external browser, even on the shop's own hosts.
 */
@Serializable
public data class ExternalBrowserFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "externalBrowser",
) : FeatureConfiguration
