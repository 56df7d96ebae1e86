/*
 * Serializable settings for a copy-code banner: a list of URL matchers, enabled by default, with
 * the identifier "copyCodeBanner".
 */
package com.ralnenix.blossom.deals

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

@Serializable
data class CopyCodeBannerFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "copyCodeBanner"
) : FeatureConfiguration
