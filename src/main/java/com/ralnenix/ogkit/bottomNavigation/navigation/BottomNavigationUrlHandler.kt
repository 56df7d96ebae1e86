/*
 * Decides whether a URL that carries a bottomNav_tab parameter targets a tab that is not allowed
 * to show it. canHandleUrl takes the first tab routing rule with a matching URL and compares the
 * mapped tab ids against the parameter, while handleUrl returns null.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import android.net.Uri
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.navigation.matchesUrl
import kotlinx.coroutines.flow.StateFlow

internal class BottomNavigationUrlHandler(
    private val bottomNavigationFeatureConfig: StateFlow<BottomNavigationFeatureConfig>,
    private val tabInfoProvider: TabInfoProvider,
) : UrlHandler {

    override fun canHandleUrl(url: String?, parameter: Map<String, String>): Boolean {
        // Without a tab parameter, the handler never claims the URL.
        if (parameter["bottomNav_tab"] !is String) return false

        val uri = Uri.parse(url)
        val matchingUrlConfig = bottomNavigationFeatureConfig.value.tabRouting.firstOrNull { routing ->
            routing.urls.any { it.matchesUrl(uri) }
        }

        // URLs without a routing rule (or without allowed ids) belong to the shop tab
        val allowedTabIds = (matchingUrlConfig?.allowedIds ?: listOf("shop")).map { tabInfoProvider.getTabId(it) }

        // True means the requested tab is not allowed: a rule that allows shop, mapped to t1, with
        // bottomNav_tab t2 yields true.
        return parameter["bottomNav_tab"] !in allowedTabIds
    }

    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        basePath: String?,
    ): Navigation? {
        return null
    }
}
