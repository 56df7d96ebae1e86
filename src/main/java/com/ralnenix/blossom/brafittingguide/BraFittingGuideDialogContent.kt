package com.ralnenix.blossom.brafittingguide

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralnenix.blossom.brafittingguide.ui.BraFittingGuideScreen
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.ui.FullscreenDialogDestination

/**
 * Dialog destination content showing the bra fitting guide in a fullscreen dialog.
 */
val BraFittingGuideDialogContent: @Composable (NavBackStackEntry) -> Unit = {
    val navController = LocalNavController.current
    FullscreenDialogDestination(false, false) {
        // BraFittingGuideRoute carries no arguments; the screen's dismissal closes the dialog.
        BraFittingGuideScreen { navController.popBackStack() }
    }
}
