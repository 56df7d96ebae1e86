/*
 * Shows a full-screen image gallery. GalleryDialogContent reads the catalog scope and nav
 * controller from composition locals and passes the route's selected index and image list to
 * GalleryView. GalleryView makes the system bars transparent and stacks three things over a theme
 * background: the pager, a page indicator pinned to the bottom, and a back button. When the
 * lifecycle reaches ON_STOP it reports the pager's current index through onSaveState. In the
 * dialog, that index is written under the key "selected" in the saved state handle of the back
 * stack entry.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors

@Composable
fun GalleryDialogContent(route: GalleryRoute, onDismiss: () -> Unit) {
    val catalogScope = LocalCatalogScope.current
    val navController = LocalNavController.current
    // The back stack entry is looked up when a page is saved, not when this composes, so the index
    // lands on whichever entry is current at stop time. With no entry or handle, the ?. calls skip
    // the write.
    catalogScope.GalleryView(
        route.selected,
        route.images,
        { page -> navController.currentBackStackEntry?.savedStateHandle?.set("selected", page) },
        onDismiss,
    )
}

@Composable
fun CatalogScope.GalleryView(
    selected: Int,
    images: List<String>,
    onSaveState: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the transparent bars are reapplied
    // each time.
    SideEffect {
        systemUiController.setSystemBarsColor(Color.Transparent, darkIcons = false)
    }
    // One pager state drives the images, the indicator and the index saved on stop, so all three
    // agree on the page.
    val pagerState = rememberSavableGalleryPagerState(selected, images)
    // Box draws its children in order, so the indicator and the back button sit above the images.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalOGColors.current.background.background0, RectangleShape),
    ) {
        ImageGallery(pagerState, Modifier.fillMaxSize())
        GalleryPageIndicator(
            pagerState,
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 16.dp),
        )
        // With no alignment the button stays at the top start. Both the status bar and navigation
        // bar insets are applied, because the bars were made transparent and would otherwise
        // overlap it.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .navigationBarsPadding()
                .statusBarsPadding()
                .padding(start = 8.dp, top = 4.dp)
                .testTag("gallery_button_back"),
        ) {
            Icon(LocalOGAssets.current.icons.homeAsUpIndicator.getPainter(), contentDescription = null)
        }
    }
    // Hand the current page back when the screen stops so it can be restored later.
    OnLifecycleEvent(Lifecycle.Event.ON_STOP) {
        // The index is read when the stop event fires, so it is the page shown last, not the one
        // the gallery opened at.
        onSaveState(pagerState.indexState.intValue)
    }
}

