package com.ralnenix.ogkit.ui

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

/**
 * The content of a navigation dialog destination over the whole screen, edge to edge, with light
 * or dark system bar icons as [isAppearanceLightStatusBars] and [isAppearanceLightNavigationBars] say.
 */
@Composable
fun FullscreenDialogDestination(
    isAppearanceLightStatusBars: Boolean,
    isAppearanceLightNavigationBars: Boolean,
    content: @Composable () -> Unit,
) {
    SetDialogDestinationToEdgeToEdge(isAppearanceLightStatusBars, isAppearanceLightNavigationBars)
    content()
}

/** Lays the dialog window that shows this composition over the whole screen, behind the system bars. */
@Composable
fun SetDialogDestinationToEdgeToEdge(
    isAppearanceLightStatusBars: Boolean,
    isAppearanceLightNavigationBars: Boolean,
) {
    val view = LocalView.current
    // Outside a dialog window (a preview, a screen) there is nothing to lay out.
    val window = (view.parent as? DialogWindowProvider)?.window ?: return
    SideEffect {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        applyFullscreenWindow(window)
        WindowCompat.getInsetsController(window, view).apply {
            this.isAppearanceLightStatusBars = isAppearanceLightStatusBars
            this.isAppearanceLightNavigationBars = isAppearanceLightNavigationBars
        }
    }
}
