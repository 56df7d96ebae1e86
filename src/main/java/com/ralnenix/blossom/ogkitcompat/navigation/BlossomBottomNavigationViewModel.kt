/*
 * Gives each tab its first screen by asking the Navigator for the web navigation of a path built
 * from the tab id. The first id of the TabInfoProvider gets the root path "/", and every other tab
 * the path of its id, so the cart tab starts at "/cart". The provider must name at least one tab,
 * as first() throws on an empty list.
 */
package com.ralnenix.blossom.ogkitcompat.navigation

import androidx.lifecycle.SavedStateHandle
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewModel
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.web.WebRoute
import kotlinx.coroutines.flow.Flow

/**
 * Each tab starts with the shop's web page under the tab's path on the configured base URL, as
 * the [Navigator]'s handlers open it.
 */
class BlossomBottomNavigationViewModel(
    savedStateHandle: SavedStateHandle,
    bottomNavigationController: BottomNavigationController,
    bottomNavigationFeatureConfig: Flow<BottomNavigationFeatureConfig>,
    private val navigator: Navigator,
    private val tabInfoProvider: TabInfoProvider,
) : BottomNavigationViewModel(savedStateHandle, bottomNavigationController) {

    override fun getStartDestination(tabId: String): Navigation.JetpackNavigation {
        val path = if (tabId == tabInfoProvider.tabIds.first()) "/" else "/$tabId"
        val navigation = navigator.getWebNavigation(emptyMap(), false, path)
        // Any other kind of navigation, or a null result, falls back to a plain WebRoute on the
        // same path, so every tab gets a start destination.
        return navigation as? Navigation.JetpackNavigation
            ?: Navigation.JetpackNavigation(path, WebRoute(path))
    }
}
