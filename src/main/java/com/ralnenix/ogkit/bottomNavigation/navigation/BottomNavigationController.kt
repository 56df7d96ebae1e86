package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation
import com.ralnenix.ogkit.navigation.TabContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state of the bottom tabs: which one shows, the order they were visited in, and the
 * [OpenTabEvent]s that the [BottomNavigationActivity] carries out on their back stacks.
 */
interface BottomNavigationController {
    val tabIds: List<String>
    val currentTabId: StateFlow<String>
    val bottomNavigationMenu: Flow<BottomNavigationMenu?>
    val openTabEvents: Flow<OpenTabEvent>

    /** Tabs to reset the next time they show. */
    val invalidatedTabIds: Collection<String>

    /** The visited tabs, the current one last. */
    val tabIdBackStack: Collection<String>

    fun restoreInvalidatedTabIds(tabIds: List<String>)

    fun restoreTabBackStack(tabIds: List<String>)

    fun getTabContext(tabId: String): TabContext

    /** Opens [navigation] in the tab that may show it; [reset] clears that tab's back stack first. */
    fun openTab(navigation: JetpackNavigation, reset: Boolean)

    /** A tab chosen in the bar: shows it, or resets it when it already shows. */
    fun selectTab(tabId: String)

    /** Back at the root of the current tab: returns to the tab visited before. */
    fun onBackPressed()

    /** Resets every tab and returns to the first one. */
    fun reset()

    fun reloadCurrentTab()

    fun onTabRecreated(tabId: String)
}
