/*
 * Composable adapters that bind routes, view models and dialog scopes to shared screens. The
 * gallery and push opt-in dialogs take their close action from the dialog scope. The inbox feeds
 * collected state and view-model callbacks to MessagesScreen, and a dialog fragment renders its
 * own content.
 */
package com.ralnenix.ogkit.download.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.ralnenix.ogkit.gallery.GalleryDialogContent
import com.ralnenix.ogkit.gallery.GalleryRoute
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract.Intent.Exit
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.MessagesScreen
import com.ralnenix.ogkit.push.ui.PushOptInDialog
import com.ralnenix.ogkit.push.ui.navigation.PushOptInRoute
import com.ralnenix.ogkit.ui.ComposeDialogFragment
import com.ralnenix.ogkit.ui.DialogContentScope
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.loading.LoadingHandling

@Composable
fun FullscreenGalleryContent(galleryRoute: GalleryRoute, dialogContentScope: DialogContentScope) {
    GalleryDialogContent (galleryRoute = galleryRoute, closeDialog = dialogContentScope.onDismiss)
}

@Composable
fun CatalogScope.InboxContent(viewModel: InboxOverviewViewModel, innerPadding: PaddingValues) {
    // collectAsState recomposes on each new state, and each callback is remembered per viewModel,
    // so MessagesScreen gets the same lambdas until the view model instance changes.
    MessagesScreen(state = viewModel.state.collectAsState().value, onGoBackClick = remember(viewModel) { { viewModel.sendIntent(Exit) } }, onSwipeAction = remember(viewModel) { viewModel::onSwipeAction }, onMessageClick = remember(viewModel) { viewModel::onMessageClick }, onDeleteClick = remember(viewModel) { { _, _, _ ->
                    viewModel.sendIntent(Exit)
                } }, paddingValues = innerPadding)
}

@Composable
fun PushOptInContent(route: PushOptInRoute, dialogContentScope: DialogContentScope) {
    // Padding comes from the dialog scope rather than from a caller-supplied value.
    PushOptInDialog (type = route.type, paddingValues = dialogContentScope.paddingValues, closeDialog = dialogContentScope.onDismiss)
}

@Composable
fun fragmentContent(composeFragment: ComposeDialogFragment) {
    // Rendering is left entirely to the fragment's own Content composable.
    composeFragment.Content()
}
