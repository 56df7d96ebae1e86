/*
 * Renders the scaffold body as a WebView bound to the view model and scroll behaviour, deciding
 * from reuseWebview whether an already opened view is passed in and whether newly created views
 * are reported back through setWebView.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.web.webview.OGKitWebView

@OptIn(ExperimentalMaterial3Api::class)
internal class WebViewScaffoldContent(
    private val scrollBehavior: TopAppBarScrollBehavior?,
    private val viewModel: WebFragmentViewModel,
    private val reuseWebview: Boolean,
    private val webview: OGKitWebView?,
    private val setWebView: (OGKitWebView) -> Unit,
) {

    /**
     * When reuseWebview is false, both openedWebView and onWebView are null, so WebView gets no
     * existing view and setWebView is never called; the padding values are not forwarded.
     */
    @Composable
    operator fun invoke(scope: CatalogScope, values: PaddingValues) {
        // The existing web view is only handed over when it may be reused.
        WebView(
            scope = scope,
            behavior = scrollBehavior,
            viewModel = viewModel,
            openedWebView = if (reuseWebview) webview else null,
            onWebView = if (reuseWebview) { webView -> setWebView(webView) } else null,
        )
    }
}
