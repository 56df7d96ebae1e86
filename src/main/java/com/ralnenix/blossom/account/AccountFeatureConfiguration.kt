package com.ralnenix.blossom.account

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * The account tab: links matching [supportedUrls] open the account screen, whose service entries
 * come from the navigation-service API at [serviceNavigationUrl].
 */
@Serializable
data class AccountFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = listOf(UrlMatcher("regex:^[a-z]+://[^/]+/account/?$")),
    val serviceNavigationUrl: String = "",
    override val isEnabled: Boolean = true,
    override val identifier: String = "account",
) : FeatureConfiguration
