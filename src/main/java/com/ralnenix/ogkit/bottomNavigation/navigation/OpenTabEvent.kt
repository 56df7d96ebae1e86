package com.ralnenix.ogkit.bottomNavigation.navigation

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation

/** What the [BottomNavigationActivity] does to the back stack of the tab [tabId]. */
sealed interface OpenTabEvent {
    val tabId: String

    /** Shows the tab as it is. */
    data class SwitchTab(override val tabId: String) : OpenTabEvent

    /** Resets the tab to its start destination. */
    data class ResetTab(override val tabId: String) : OpenTabEvent

    /** Resets the tab, or leaves it through the default back handling when it shows its start page. */
    data class ResetTabOrGoBackIfAlreadyReset(override val tabId: String) : OpenTabEvent

    /** Opens the destination on top of the current tab's back stack. */
    data class NavigateInCurrentTab(override val tabId: String, val jetpackNavigation: JetpackNavigation) : OpenTabEvent

    /** Resets the target tab's back stack to the destination. */
    data class NavigateAndResetTargetTabBackstack(override val tabId: String, val jetpackNavigation: JetpackNavigation) : OpenTabEvent

    /** Resets every tab, then opens the destination in the target tab. */
    data class NavigateAndResetCompleteBackStack(override val tabId: String, val jetpackNavigation: JetpackNavigation) : OpenTabEvent

    /** Opens the destination on top of the target tab's back stack. */
    data class NavigateAndKeepTargetTabBackstack(override val tabId: String, val jetpackNavigation: JetpackNavigation) : OpenTabEvent
}
