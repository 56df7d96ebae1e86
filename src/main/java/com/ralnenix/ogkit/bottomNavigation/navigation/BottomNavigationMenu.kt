package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import kotlinx.coroutines.flow.Flow

/** The entries of the bottom navigation bar, one a tab. */
data class BottomNavigationMenu(val entries: List<Entry>) {
    data class Entry(
        val id: String,
        val icon: AssetDefinition,
        val title: LabelSource,
        val contentDescription: LabelSource.String? = null,
        val badgeCount: Int? = null,
        val testTag: String? = null,
    )
}

/** Supplies the bar's menu; the app provides it. */
interface BottomNavigationMenuProvider {
    val menu: Flow<BottomNavigationMenu?>
}
