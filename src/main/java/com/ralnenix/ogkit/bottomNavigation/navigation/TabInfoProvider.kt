package com.ralnenix.ogkit.bottomNavigation.navigation

/** Maps the tab ids of the configuration (e.g. "shop") to the ids of the app's tabs. */
open class TabInfoProvider {
    open fun getTabId(id: String): String = id
}
