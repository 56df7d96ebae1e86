/*
 * Holds a serializable, immutable set of settings (URL matchers, three endpoint strings and an
 * enabled flag) that satisfies the FeatureConfiguration contract.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any key, and
 * the feature stays disabled unless isEnabled is supplied as true.
 */
@Serializable
data class CatalogScannerFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    val catalogEndpoint: String = "",
    val imagesEndpoint: String = "",
    val catalogOrderUrl: String = "",
    override val isEnabled: Boolean = false,
    override val identifier: String = "catalogScanner"
) : FeatureConfiguration
