/*
 * Builds the activity's whole Compose UI. It configures the system bars, wraps a Koin-provided
 * MutableElementCatalog in a CatalogScope and provides that scope through LocalCatalogScope to
 * everything below. BottomSheetHost creates one BottomSheetNavigator per tab id, all driven by a
 * single modal sheet state. It passes that same map both to the activity's bottom sheet host and
 * to the tab navigation content. BottomSheetNavigationContent stacks the tab content, with a toast
 * host over its bottom edge, above the bottom navigation bar.
 */
package com.ralnenix.blossom.ogkitcompat

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.ralnenix.blossom.ui.bettertoast.BetterToastHost
import com.ralnenix.blossom.ui.components.navigationbar.DefaultBottomAppBarHeight
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.bottomNavigation.navigation.NavHostTransitions
import com.galtaza.material3.navigation.BottomSheetNavigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.scope.Scope

/** Content of [MainActivity]'s `setContent` block. */
@Composable
fun CatalogContent(activity: MainActivity) {
    // Runs on every composition of this content, before any layout is emitted.
    activity.ConfigureSystemBars()
    val koinScope: Scope = activity.getKoinScope()
    // The catalog is looked up from the activity's Koin scope on each recomposition; only the
    // wrapper below is remembered.
    val mutableElementCatalog: MutableElementCatalog = koinScope.get<MutableElementCatalog>()
    // remember has no key, so the CatalogScope keeps wrapping the first catalog it received for as
    // long as it stays in the composition.
    val catalogScope = remember { CatalogScope(mutableElementCatalog) }
    CompositionLocalProvider(value = LocalCatalogScope provides catalogScope) {
        BottomSheetHost(activity)
    }
}

/**
 * Hosts [MainActivity.BottomSheetNavigationHost] with one [BottomSheetNavigator] per bottom-nav tab,
 * all sharing one bottom sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetHost(activity: MainActivity) {
    // With skipPartiallyExpanded set, the shared sheet moves only between hidden and fully
    // expanded.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val tabIds = activity.bottomNavViewModel.tabIds
    // The navigator map is rebuilt only when tabIds is no longer equal to its previous value. On a
    // rebuild, tabs keep no earlier navigator instances.
    val bottomSheetNavigatorsPerTab = remember(tabIds) {
        // Each navigator captures the one bottomSheetState, so for tab ids "a" and "b" there are
        // two navigators over the same sheet. associateWith keeps a single entry for a repeated
        // id.
        activity
            .bottomNavViewModel
            .tabIds
            .associateWith { BottomSheetNavigator(bottomSheetState) }
    }

    // The same map instance goes to the host and to the content, so both work with identical
    // navigators.
    activity.BottomSheetNavigationHost(
        bottomSheetNavigatorsPerTab = bottomSheetNavigatorsPerTab,
    ) {
        BottomSheetNavigationContent(
            activity = activity,
            bottomSheetNavigatorsPerTab = bottomSheetNavigatorsPerTab,
        )
    }
}

/**
 * Content of [MainActivity.BottomSheetNavigationHost]: the tab content with the toast host above
 * the bottom navigation bar.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalLayoutApi::class)
@Composable
private fun BottomSheetNavigationContent(
    activity: MainActivity,
    bottomSheetNavigatorsPerTab: Map<String, BottomSheetNavigator>,
) {
    // The Column fills the screen, and the weighted Box takes all height the bar leaves. After the
    // bottom inset and the bar height are consumed, windowInsetsPadding adds only the
    // navigation-bar insets still unconsumed, such as side insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .semantics(false) { testTagsAsResourceId = true },
    ) {
        // The bottom navigation bar below covers the bottom navigation bar insets and its own height.
        Box(
            modifier = Modifier
                .weight(1f)
                .consumeWindowInsets(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                .consumeWindowInsets(PaddingValues(bottom = DefaultBottomAppBarHeight))
                .windowInsetsPadding(WindowInsets.navigationBars),
            contentAlignment = Alignment.TopStart,
        ) {
            // All four transitions are None, so changing destinations swaps content without
            // animation. Each tab's navigator is wrapped in a one-element list keyed by the same
            // tab id.
            activity.NavigationContent(
                Modifier,
                NavHostTransitions(
                    { EnterTransition.None },
                    { ExitTransition.None },
                    { EnterTransition.None },
                    { ExitTransition.None },
                ),
                bottomSheetNavigatorsPerTab.mapValues { (_, navigator) -> listOf(navigator) },
            )
            // As the later child of the Box, the toast host draws over the tab content, centred at
            // the bottom just above the navigation bar.
            BetterToastHost(
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
        // Emitted last in the Column, so the bar sits below the weighted Box at its own height.
        activity.BottomNavigation()
    }
}
