/*
 * Holds the deals feature's settings, decoded through kotlinx.serialization and exposed through
 * the FeatureConfiguration contract.
 */
package com.ralnenix.blossom.deals

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their defaults: enabled, identifier "deals", no URL
 * matchers, null apiUrl.
 */
@Serializable
data class DealsFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    val apiUrl: String? = null,
    override val isEnabled: Boolean = true,
    override val identifier: String = "deals"
) : FeatureConfiguration
