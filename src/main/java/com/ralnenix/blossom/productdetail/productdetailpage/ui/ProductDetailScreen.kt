/*
 * Shows the product detail screen. It gets a view model built with the route's URL, collects its
 * state and hands the state, event handler and effects to the stateless screen composable. It also
 * looks up the route's back stack entry. When one is found, it attaches a BackStackEntryObserver
 * built from that entry and the view model, and removes it when the effect is disposed.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import com.ralnenix.blossom.productdetail.ProductDetailRoute
import com.ralnenix.blossom.productdetail.productdetailpage.ui.screens.ProductDetailScreen
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

@Composable
fun ProductDetailScreen(route: ProductDetailRoute) {
    val catalogScope = LocalCatalogScope.current
    val viewModel = koinViewModel<ProductDetailViewModel> { parametersOf(route.url) }
    val state = viewModel.state.collectAsState()

    val navController = LocalNavController.current
    // The key is a constant class, so the lookup runs once and later recompositions reuse the
    // result.
    val backStackEntry = remember(ProductDetailRoute::class) {
        if (navController.currentBackStackEntry == null) {
            null
        } else {
            // The call throws IllegalArgumentException when no matching entry is on the back
            // stack; this is logged and treated as no entry.
            try {
                navController.getBackStackEntry<ProductDetailRoute>()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                null
            }
        }
    }

    DisposableEffect(backStackEntry) {
        // With no entry there is nothing to observe, so disposal does nothing.
        if (backStackEntry == null) return@DisposableEffect onDispose { }
        val lifecycleObserver = BackStackEntryObserver(backStackEntry, viewModel)
        backStackEntry.lifecycle.addObserver(lifecycleObserver)
        BackStackEntryObserverDisposable(backStackEntry, lifecycleObserver)
    }

    ProductDetailScreen(
        catalogScope = catalogScope,
        state = state.value,
        onIntent = viewModel::onEvent,
        effects = viewModel.effect
    )
}
