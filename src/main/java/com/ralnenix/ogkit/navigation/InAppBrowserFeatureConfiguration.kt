/*
 * Holds serializable settings for the in-app browser feature: a list of URL matchers, an enabled
 * flag and an identifier.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding an empty object yields an enabled feature with
 * identifier "inAppBrowser" and no URL matchers.
 */
@Serializable
public data class InAppBrowserFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "inAppBrowser",
) : FeatureConfiguration
