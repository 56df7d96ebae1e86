package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.navigation.TabContext

/**
 * The app's tabs: their ids, how the configuration's tab ids (e.g. "shop") map to them, and the
 * context each tab's screens get.
 */
open class TabInfoProvider {
    open val tabIds: List<String> = listOf("shop")

    open fun getTabId(id: String): String = id

    open fun getTabContext(tabId: String): TabContext = TabContext(tabId, hideSearch = false)
}
