/*
 * Builds the checkout screen in Compose. CheckoutContent puts the top bar over
 * CheckoutContentScaffold. That scaffold collects the view model's loading state and passes each
 * result to CheckoutContentBodyAt, which shows the error handling or, when no error applies, the
 * checkout's web view. The one view model is the only state shared across these calls: they read
 * it through loadingState and call it back through onErrorAction for retry.
 */
package com.ralnenix.ogkit.checkout.web

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.web.ui.WebViewContent

/**
 * The checkout's screen: its top bar, whose close icon calls [onExit], over the checkout's web page
 * with its loading and error handling.
 */
@Composable
internal fun CheckoutContent(
    scope: CatalogScope,
    viewModel: CheckoutWebFragmentViewModel,
    onExit: () -> Unit,
    onBack: () -> Unit,
) {
    OGKitScaffold(
        catalogScope = scope,
        topBar = { CheckoutContentTopBar(scope, onExit) },
    ) { innerPadding ->
        Box(Modifier.padding(innerPadding)) {
            CheckoutContentScaffold(scope, viewModel, onBack)
        }
    }
}

@Composable
internal fun CheckoutContentScaffold(
    scope: CatalogScope,
    viewModel: CheckoutWebFragmentViewModel,
    onBack: () -> Unit,
) {
    // collectAsState recomposes the loading handling below each time the view model's loadingState
    // emits a new value.
    val loadingState: LoadingState by viewModel.loadingState.collectAsState()

    LoadingHandling(
        loadingState = loadingState,
    ) { either ->
        CheckoutContentBodyAt(
            either = either,
            scope = scope,
            model = viewModel,
            onBack = onBack,
        )
    }
}

@Composable
internal fun CheckoutContentBodyAt(
    either: Either<*>,
    scope: CatalogScope,
    model: CheckoutWebFragmentViewModel,
    onBack: () -> Unit,
) {
    // Keyed on the model, remember keeps the same bound reference across recompositions, so
    // LayeredErrorHandling gets a stable retry callback; a different model gives a new one.
    val onRetry = remember(model) { model::onErrorAction }
    scope.LayeredErrorHandling(either, onRetry, null) {
        CheckoutWebView(model, onBack)
    }
}


/**
 * The checkout's web view. Back goes back in its history first (WebViewContent's back handler);
 * without one, back reaches CheckoutActivity, which asks before leaving.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun CheckoutWebView(
    model: CheckoutWebFragmentViewModel,
    onBack: () -> Unit,
) {
    // The catalog scope comes from LocalCatalogScope here, not from a parameter, and the model
    // serves as the web page's view model.
    WebViewContent(LocalCatalogScope.current, null, model, null) {}
}
