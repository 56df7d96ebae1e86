/*
 * One bottom-bar item ready for display; BottomNavigationViewModel builds it from a menu entry and
 * sets selected when its id equals the current tab.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.theme.AssetDefinition

data class BottomNavigationViewEntry(
    val id: String,
    val selected: Boolean,
    val icon: AssetDefinition,
    val title: LabelSource,
    val contentDescription: LabelSource.String?,
    val badgeCount: Int?,
    val testTag: String?,
)
