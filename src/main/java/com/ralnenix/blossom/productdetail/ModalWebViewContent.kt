package com.ralnenix.blossom.productdetail

import androidx.compose.runtime.Composable
import com.ralnenix.blossom.productdetail.productdetailpage.ui.modalweb.ModalWebViewModel
import com.ralnenix.blossom.web.dialog.WebDialogScreen
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope

/** The web dialog of [viewModel] on the page at [url]; closing it pops it. */
@Composable
fun ModalWebViewContent(url: String, viewModel: ModalWebViewModel) {
    val navController = LocalNavController.current
    LocalCatalogScope.current.WebDialogScreen(
        webDialogViewModel = viewModel,
        url = url,
        onDismiss = { navController.popBackStack() },
    )
}
