package com.ralnenix.blossom.brafittingguide.data

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * The bra fitting guide: the bra-fitting API ([url]) that gives the sizes, categories and
 * recommendations, and the links that open the guide ([supportedUrls]).
 */
@Serializable
data class BraFittingGuideFeatureConfiguration(
    val url: String = "",
    val supportedUrls: List<UrlMatcher> = listOf(UrlMatcher("regex:^app://openBraFittingGuide")),
    override val isEnabled: Boolean = true,
    override val identifier: String = "braFittingGuide",
) : FeatureConfiguration
