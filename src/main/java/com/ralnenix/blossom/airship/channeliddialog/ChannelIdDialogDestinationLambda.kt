/*
 * Provides the navigation destination for the channel-ID dialog, which ignores its back-stack
 * entry and renders the dialog full screen. Dismissing the dialog pops the navigation back stack.
 */
package com.ralnenix.blossom.airship.channeliddialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.ui.DialogContentScope
import com.ralnenix.ogkit.ui.FullscreenDialogDestination
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope

@Suppress("ktlint", "detekt")
internal val ChannelIdDialogDestinationLambda:
    @Composable (
        NavBackStackEntry,
    ) -> Unit = { _ ->
  val navController = LocalNavController.current
  FullscreenDialogDestination(false, false) {
      // The content comes from the current catalog scope and gets empty padding. The dismiss
      // callback captures the nav controller that was read outside the dialog's content.
      LocalCatalogScope.current.ChannelIdDialogContentLambda(DialogContentScope(PaddingValues()) { navController.popBackStack() })
  }
}
