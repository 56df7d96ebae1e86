/*
 * Turns URLs into Navigation values by asking URL handlers in a fixed priority order. It publishes
 * the chosen navigations on a replaying shared flow that NavigationViewModel exposes. The
 * path-based getWebNavigation builds an absolute URL from the current base-URL configuration and
 * passes it to the URL-based overload. That overload applies the popPredecessor and root-reset
 * rules. isInternalWebNavigationInSameTab uses the same handler order together with
 * bottom-navigation tab routing to decide whether a URL stays in the current tab.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri

import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.bottomNavigation.UrlGroup
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.web.WebFragmentUrlHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

import timber.log.Timber

internal class NavigatorImpl(
    private val baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>,
    private val bottomNavController: BottomNavigationController,
    private val tabInfoProvider: TabInfoProvider,
    private val bottomNavigationConfig: StateFlow<BottomNavigationFeatureConfig>,
    urlHandlers: List<UrlHandler>,
) : Navigator {

    /**
     * Sorted once at construction, so every lookup below sees the handlers in UrlHandlerOrder and
     * the first match wins.
     */
    private val orderedUrlHandlers: List<UrlHandler> = urlHandlers.sortedWith(UrlHandlerOrder)

    /**
     * With a replay of five, a collector that subscribes late still gets up to the last five
     * navigations.
     */
    private val _navigationEvents =
        MutableSharedFlow<Event<Navigation>>(replay = 5)
    override val navigationEvents: Flow<Event<Navigation>>
        get() = _navigationEvents.distinctUntilChanged()

    override fun getWebNavigation(
        parameter: Map<String, String>,
        isRootNavigation: Boolean,
        path: String,
    ): Navigation? {
        // Resolved against the web base URL that is current when this is called, with no referrer
        // and popPredecessor set to false.
        val url = baseUrlConfig.value.web.absoluteUri(path).toString()
        return getWebNavigation(
            url,
            null,
            isRootNavigation,
            false,
            parameter,
        )
    }

    override fun getWebNavigation(
        url: String,
        referrer: String?,
        isRootNavigation: Boolean,
        popPredecessor: Boolean,
        parameter: Map<String, String>,
    ): Navigation? {
        // The sequence is lazy, so the handlers after the first one that returns a non-null
        // navigation are never asked.
        val navigation = orderedUrlHandlers
            .asSequence()
            .mapNotNull {
                val navigation = it.handleUrl(parameter, url, referrer)
                // Only Jetpack and external navigations carry popPredecessor; other results pass
                // through unchanged.
                if (navigation is Navigation.JetpackNavigation) {
                    navigation.popPredecessor = popPredecessor
                } else if (navigation is ExternalNavigation) {
                    navigation.popPredecessor = popPredecessor
                }
                navigation
            }
            .firstOrNull()

        if (navigation == null) {
            Timber.e("No UrlHandler found for url: $url")
        } else if (isRootNavigation && navigation is Navigation.JetpackNavigation) {
            return Navigation.ResetDestination(navigation)
        }

        return navigation
    }

    override fun isInternalWebNavigationInSameTab(url: String): Boolean {
        // Only the type of the first matching handler matters here, checked with empty parameters;
        // no Navigation is built.
        val handler = orderedUrlHandlers.firstOrNull { urlHandler -> urlHandler.canHandleUrl(url, emptyMap()) }
        when (handler) {
            is WebFragmentUrlHandler -> {
                // The first tab routing with a matching URL decides the allowed ids. An unmatched
                // URL falls back to "shop", so it returns true only when the current tab is the
                // one mapped from "shop".
                val allowedIds = bottomNavigationConfig.value.tabRouting.firstOrNull { tabRouting ->
                    tabRouting.urls.any {
                        it.matchesUrl(Uri.parse(url))
                    }
                }?.allowedIds ?: listOf("shop")

                return allowedIds.any {
                    tabInfoProvider.getTabId(it) == bottomNavController.currentTabId.value
                }
            }

            else -> return false
        }
    }

    override fun navigate(navigation: Navigation) {
        // tryEmit does not suspend, and its boolean result is not checked here.
        _navigationEvents.tryEmit(Event(navigation))
    }
}
