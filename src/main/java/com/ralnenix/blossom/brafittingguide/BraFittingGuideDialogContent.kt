package com.ralnenix.blossom.brafittingguide

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralnenix.ogkit.ui.FullscreenDialogDestination

/**
 * Dialog destination content showing the bra fitting guide in a fullscreen dialog.
 */
val BraFittingGuideDialogContent: @Composable (NavBackStackEntry) -> Unit = {
    FullscreenDialogDestination(false, false) {
        // The screen is built without arguments, since BraFittingGuideRoute carries none.
        BraFittingGuideScreen()
    }
}
