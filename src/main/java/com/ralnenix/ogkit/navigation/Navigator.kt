package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.Event
import kotlinx.coroutines.flow.Flow

/**
 * Routes links: the [UrlHandler]s turn a URL into a [Navigation], which is emitted on
 * [navigationEvents] for the [NavigationActivity] to carry out.
 */
interface Navigator {

    val navigationEvents: Flow<Event<Navigation>>

    /** The navigation for [path] on the web base URL. */
    fun getWebNavigation(
        parameter: Map<String, String>,
        isRootNavigation: Boolean,
        path: String,
    ): Navigation?

    /** The navigation of the first handler that takes [url], or null. */
    fun getWebNavigation(
        url: String,
        referrer: String? = null,
        isRootNavigation: Boolean = false,
        popPredecessor: Boolean = false,
        parameter: Map<String, String> = emptyMap(),
    ): Navigation?

    /** Whether [url] opens as a web page in the current tab. */
    fun isInternalWebNavigationInSameTab(url: String): Boolean

    fun navigate(navigation: Navigation)
}

/** Navigates to [url] if a handler takes it. */
fun Navigator.navigate(
    url: String,
    referrer: String? = null,
    isRootNavigation: Boolean = false,
    popPredecessor: Boolean = false,
    parameters: Map<String, String> = emptyMap(),
) {
    getWebNavigation(url, referrer, isRootNavigation, popPredecessor, parameters)?.let(::navigate)
}
