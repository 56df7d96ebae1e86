/*
 * A serializable feature configuration holding salutation URL matchers, enabled by default under
 * the identifier salutation.
 */
package com.ralnenix.blossom.salutation.config

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so decoding input that omits a field falls back to an empty list,
 * true or salutation.
 */
@Serializable
class SalutationFeatureConfiguration(
    val salutationUrls: List<UrlMatcher> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "salutation",
) : FeatureConfiguration
