package com.ralnenix.blossom.airship.channeliddialog

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralnenix.ogkit.ui.FullscreenDialogDestination

/**
 * Ignores the back stack entry and always renders the same content, with both dialog flags off.
 */
@Suppress("ktlint", "detekt")
internal val ChannelIdDialogDestinationLambda:
    @Composable (
        NavBackStackEntry,
    ) -> Unit = { _ ->
  FullscreenDialogDestination(
      fullScreenDialogTopAppBar = false,
      deeplinksVisible = false,
      ChannelIdDialogContentLambda,
  )
}
