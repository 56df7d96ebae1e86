/*
 * Connects the add-to-basket success route to its UI. It reads the catalog scope from the
 * composition and obtains the view model from Koin, seeded with the route's product id. It then
 * collects the view model's state and passes that state and the event handler to the stateless
 * screen of the same name.
 */
package com.ralnenix.blossom.productdetail.addtobasketsuccess.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ralnenix.blossom.productdetail.AddToBasketSuccessRoute
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * A composable that is responsible for wiring the AddToBasketSuccess feature
 * to the UI.
 *
 * @param route AddToBasketSuccessRoute that must be passed
 */
@Composable
fun AddToBasketSuccessScreen(route: AddToBasketSuccessRoute) {
    val catalogScope = LocalCatalogScope.current
    // The product id is wrapped in ViewModelArgs, which Koin passes as the first constructor
    // argument of the view model.
    val viewModel = koinViewModel<AddToBasketSuccessViewModel>(
        parameters = { parametersOf(AddToBasketSuccessViewModel.ViewModelArgs(route.productId)) }
    )

    // collectAsState recomposes this function each time the view model publishes a new state.
    val state by viewModel.state.collectAsState()
    val onEvent = viewModel::onEvent

    // The qualified name selects the composable in the screens package, which shares this
    // function's simple name.
    com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.screens.AddToBasketSuccessScreen(
        catalogScope = catalogScope,
        uiState = state,
        onEvent = onEvent,
    )
}
