package com.ralnenix.ogkit.bottomNavigation

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Which tabs may show which web URLs: the first [UrlGroup] with a matching URL gives the allowed
 * tab ids; URLs of no group belong to the shop tab.
 */
@Serializable
data class BottomNavigationFeatureConfig(
    val tabRouting: List<UrlGroup> = emptyList(),
    override val isEnabled: Boolean = true,
    override val identifier: String = "bottomNavigation",
) : FeatureConfiguration

@Serializable
data class UrlGroup(
    val urls: List<UrlMatcher> = emptyList(),
    val allowedIds: List<String>? = null,
)
