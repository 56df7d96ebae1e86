/*
 * Registers PushOptInRoute as a dialog destination whose typed argument is decoded through the
 * route's typeMap. The dialog's content closes by popping the back stack.
 */
package com.ralnenix.ogkit.push.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.push.ui.PushOptInContent
import com.ralnenix.ogkit.ui.DialogContentScope

/** The push promotion layer in every tab's graph: a dialog over the whole screen; closing it pops it. */
class PushNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        // usePlatformDefaultWidth = false lets the dialog span the full width instead of the
        // platform's narrower default.
        dialog<PushOptInRoute>(PushOptInRoute.typeMap, dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) {
            // The controller is read here because a CompositionLocal can only be read during
            // composition.
            val navController = LocalNavController.current
            // Empty PaddingValues add no insets of their own; the dismiss callback pops the back
            // stack.
            PushOptInContent(it.toRoute(), DialogContentScope(PaddingValues()) { navController.popBackStack() })
        }
    }
}
