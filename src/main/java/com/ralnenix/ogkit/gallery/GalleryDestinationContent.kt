package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.ogkit.ui.FullscreenDialogDestination

/** Content of the gallery destination, shown as a fullscreen dialog. */
internal val galleryDestinationContent: @Composable (NavBackStackEntry) -> Unit =
        {
            val route = it.toRoute<GalleryRoute>()

            FullscreenDialogDestination(false, false) { GalleryScreen(route) }
        }
