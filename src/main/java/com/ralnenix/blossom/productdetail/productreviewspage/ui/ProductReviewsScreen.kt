/*
 * Hosts the product reviews route: it obtains a ProductReviewsViewModel from Koin, seeded with the
 * route's values, and renders the screen from the view model's state.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

import com.ralnenix.blossom.productdetail.ProductReviewsRoute
import com.ralnenix.blossom.productdetail.productreviewspage.ui.screens.ProductReviewsScreen
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope

import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun ProductReviewScreen(route: ProductReviewsRoute) {
    val scope = LocalCatalogScope.current
    val viewModel = koinViewModel<ProductReviewsViewModel>(
        parameters = { parametersOf(ProductReviewsViewModel.ViewModelArgs(route.productId, route.reviewIndex, route.isExpanded)) },
    )
    // collectAsState recomposes on each new state, and dispatch is handed over as the event
    // callback so UI events flow back into the view model.
    val state = viewModel.state.collectAsState().value
    ProductReviewsScreen(scope, state, viewModel::dispatch)
}
