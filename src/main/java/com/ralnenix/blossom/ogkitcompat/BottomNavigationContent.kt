/*
 * Renders the bottom navigation bar as an object that is itself a composable function of
 * AnimatedVisibilityScope, so it can be passed directly as animated-visibility content. It
 * collects the tab entries from the activity's bottomNavViewModel as Compose state, so each new
 * emission recomposes the bar. It draws the bar through the catalog scope taken from
 * LocalCatalogScope and sends clicks back to the activity's onNavigationItemClicked.
 */
package com.ralnenix.blossom.ogkitcompat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.ralnenix.blossom.ui.components.navigationbar.NavigationBar
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope

/**
 * [AnimatedVisibility] content lambda for the bottom navigation bar of
 * [MainActivity.BottomNavigation].
 */
internal class BottomNavigationContent(
    private val activity: MainActivity,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    /**
     * The opt-in is required by testTagsAsResourceId.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Remembered so the semantics modifier gets the same lambda instance on each
        // recomposition; it exposes test tags in this subtree as resource ids to UI Automator
        // tests.
        val semanticsConfig: SemanticsPropertyReceiver.() -> Unit = remember { { testTagsAsResourceId = true } }
        // mergeDescendants is false, so the bar's children keep their own semantics nodes.
        Box(
            modifier = Modifier
                .semantics(false, semanticsConfig),
            contentAlignment = Alignment.TopStart,
        ) {
            // collectAsState with no initial value reads the state flow's current value, and the
            // delegate recomposes this block whenever the entries change.
            val items by activity.bottomNavViewModel
                .bottomNavigationViewEntries
                .collectAsState()
            // Reads the composition local that CatalogContent provides.
            val scope = LocalCatalogScope.current
            // The bound click reference is remembered with the activity as key, so a new reference
            // is created only when the activity instance changes.
            scope.NavigationBar(
                Modifier,
                items,
                remember(activity) { activity::onNavigationItemClicked },
            )
        }
    }
}
