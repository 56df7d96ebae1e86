/*
 * Wraps the web view screen in layered error handling so that a failed Either can be retried
 * through the view model, while the content lambda renders WebViewContent with the handler's
 * scope, scroll behaviour, view model and optional web view state.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling
import com.ralnenix.ogkit.web.webview.OGKitWebView

@OptIn(ExperimentalMaterial3Api::class)
internal class WebViewErrorHandler(
    private val scope: CatalogScope,
    private val viewModel: WebFragmentViewModel,
    private val webview: OGKitWebView?,
    private val setWebview: ((OGKitWebView) -> Unit)?,
    private val scrollBehavior: TopAppBarScrollBehavior?,
) {

    @Composable
    operator fun invoke(either: Either<*>) {
        // The view model's retry is passed as the retry action and null fills the third argument,
        // so only the either, retry and content shape the result here.
        scope.LayeredErrorHandling(
            either,
            viewModel::retry,
            null,
        ) {
            WebViewContent(scope, scrollBehavior, viewModel, webview, setWebview)
        }
    }
}
