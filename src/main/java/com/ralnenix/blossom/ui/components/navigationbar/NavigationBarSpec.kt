package com.ralnenix.blossom.ui.components.navigationbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/** Spec of the bottom navigation bar: one item per entry of [items]. */
class NavigationBarSpec(
    val modifier: Modifier,
    val items: List<BottomNavigationViewEntry>,
    val onItemSelected: (BottomNavigationViewEntry) -> Unit,
) : ComposableSpec

/** Spec of one item of the bottom navigation bar, drawn in the bar's [rowScope]. */
class NavigationBarItemSpec(
    val modifier: Modifier,
    val rowScope: RowScope,
    val item: BottomNavigationViewEntry,
    val onItemSelected: (BottomNavigationViewEntry) -> Unit,
) : ComposableSpec
