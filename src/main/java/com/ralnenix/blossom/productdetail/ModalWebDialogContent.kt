/*
 * Shows a web page full screen in a dialog, taking the URL from the decoded ModalWebRoute and the
 * view model from Koin.
 */
package com.ralnenix.blossom.productdetail

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb.ModalWebViewModel
import com.ralnenix.ogkit.ui.FullscreenDialogDestination
import org.koin.androidx.compose.koinViewModel

object ModalWebDialogContent {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val route = backStackEntry.toRoute<ModalWebRoute>()
        // Koin resolves the view model against the current ViewModelStoreOwner, so its state is
        // kept by that owner.
        val viewModel = koinViewModel<ModalWebViewModel>()

        FullscreenDialogDestination(false, false) {
            ModalWebViewContent(route.pdpUrl, viewModel = viewModel)
        }
    }
}
