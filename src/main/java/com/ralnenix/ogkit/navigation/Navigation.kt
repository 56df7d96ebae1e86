package com.ralnenix.ogkit.navigation

import android.net.Uri

/**
 * What a link leads to. A [UrlHandler] turns a URL into one; [NavigationActivity.handleNavigation]
 * carries it out.
 */
interface Navigation {

    /** A destination of the tabs' nav graphs, reached by its [route]. */
    data class JetpackNavigation(
        val url: String? = null,
        val route: Route,
    ) : Navigation {
        /** The current destination is popped before this one opens. */
        var popPredecessor: Boolean = false

        /** A type-safe route of a nav graph destination. */
        interface Route
    }

    /** Several navigations, carried out in list order. */
    data class CompositeNavigation(val navigations: List<Navigation>) : Navigation

    /** Resets the target tab to [startDestination]. */
    data class ResetDestination(val startDestination: JetpackNavigation) : Navigation

    /** Resets every tab, then carries out [navigation]. */
    data class ResetEverything(val navigation: Navigation? = null) : Navigation
}

/** A link opened outside the app, in a custom tab or the browser. */
data class ExternalNavigation(
    val uri: Uri,
    val openInCustomTab: Boolean,
    val isAppLink: Boolean,
) : Navigation {
    var popPredecessor: Boolean = false
}

/** Runs [action] when carried out. */
class ActionNavigation(val url: String, val action: () -> Unit) : Navigation {
    override fun toString() = "ActionNavigation(url=$url)"
}

/** A link of another tenant (country shop): asks the user before switching. */
data class TenantChangeNavigation(
    val targetTenantId: String,
    val uri: Uri,
    val referrerUri: Uri?,
) : Navigation

/** A 3D model shown by the AR viewer at [baseUri]. */
data class ARNavigation(
    val baseUri: Uri,
    val fileUrl: String,
    val mode: String? = null,
    val title: String? = null,
    val link: String? = null,
    val sound: String? = null,
    val resizable: Boolean? = null,
    val verticalPlacement: Boolean? = null,
) : Navigation

/** A link that is taken and dropped. */
data object VoidNavigation : Navigation
