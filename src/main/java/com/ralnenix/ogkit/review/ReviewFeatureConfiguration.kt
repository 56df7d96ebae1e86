package com.ralnenix.ogkit.review

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * The in-app review: links matching [supportedUrls] (and a placed order) ask Play for a review, at
 * most once in [coolDownDurationInDays].
 */
@Serializable
data class ReviewFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = listOf(UrlMatcher("app://review")),
    val coolDownDurationInDays: Int = 30,
    override val isEnabled: Boolean = true,
    override val identifier: String = "review",
) : FeatureConfiguration
