/*
 * Adds two route-typed destinations to the nav graph, for InboxOverviewRoute and
 * InboxMessageRoute. Each passes its back stack entry to its own nav composable.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.ogkit.navigation.NavGraphContributor

/** The inbox's destinations: the message overview and one message. */
class InboxNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<InboxOverviewRoute> { InboxOverviewNavComposable(it) }
        composable<InboxMessageRoute> { InboxMessageNavComposable(it) }
    }
}
