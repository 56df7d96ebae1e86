package com.ralnenix.blossom.ogkitcompat.recommendation

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Recommending the app: links matching [supportedUrls] share [message] (or the translated default
 * text) with the app's store [url].
 */
@Serializable
data class RecommendationFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = listOf(UrlMatcher("app://recommendApp")),
    val message: String = "",
    val url: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "recommendation",
) : FeatureConfiguration
