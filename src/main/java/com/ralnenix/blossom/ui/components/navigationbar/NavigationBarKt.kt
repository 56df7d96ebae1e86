/*
 * Provides the catalog entry point for the bottom bar, which just packs its arguments into a
 * NavigationBarSpec for retrieve, plus a wrapper that runs bar content at the current density with
 * font scale fixed at 1.
 */
package com.ralnenix.blossom.ui.components.navigationbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.ui.catalog.CatalogScope

@Composable
internal fun CatalogScope.NavigationBar(
    modifier: Modifier = Modifier,
    items: List<BottomNavigationViewEntry>,
    onItemSelected: (BottomNavigationViewEntry) -> Unit,
) {
    retrieve(NavigationBarSpec(modifier, items, onItemSelected))
}

@Composable
internal fun SunshineNavigationBar(content: @Composable () -> Unit) {
    // Keeps the density but ignores the system font scale inside the navigation bar.
    CompositionLocalProvider(LocalDensity provides Density(LocalDensity.current.density, 1f)) {
        content()
    }
}

/**
 * Fixed bar height of 80 dp, shared within the module.
 */
internal val DefaultBottomAppBarHeight = 80.dp
