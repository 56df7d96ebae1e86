/*
 * Adds the modal login as a dialog destination whose web content is run by a Koin-provided
 * ModalLoginViewModel and loads the URL carried in the route.
 */
package com.ralnenix.blossom.modallogin

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import androidx.compose.ui.window.DialogProperties
import com.ralnenix.blossom.web.dialog.WebDialogScreen
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import org.koin.compose.viewmodel.koinViewModel

/** The modal login dialog of [ModalLoginRoute], over the whole screen; closing it pops it. */
class ModalLoginNavGraphContributor : NavGraphContributor {
    override fun NavGraphBuilder.createNavGraphEntries() {
        // usePlatformDefaultWidth = false lets the dialog take the full screen width instead of
        // the platform's narrower dialog width.
        dialog<ModalLoginRoute>(dialogProperties = DialogProperties(usePlatformDefaultWidth = false)) { entry ->
            val navController = LocalNavController.current
            // koinViewModel takes its store owner from this destination, so the view model belongs
            // to this back-stack entry.
            LocalCatalogScope.current.WebDialogScreen(
                webDialogViewModel = koinViewModel<ModalLoginViewModel>(),
                url = entry.toRoute<ModalLoginRoute>().url,
                onDismiss = { navController.popBackStack() },
            )
        }
    }
}
