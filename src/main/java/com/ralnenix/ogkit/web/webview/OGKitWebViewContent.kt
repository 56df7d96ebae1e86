package com.ralnenix.ogkit.web.webview

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.ui.WebViewContent
import com.ralnenix.ogkit.web.ui.webViewCache
import java.lang.ref.WeakReference

/**
 * The page of [viewModel] outside a tab's web screen: in [webView] when one is handed over, else in
 * a new web view, which is cached and whose id [onWebViewIdChanged] receives.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun OGKitWebView(
    viewModel: WebFragmentViewModel,
    webView: OGKitWebView?,
    onWebViewIdChanged: (Int) -> Unit,
) {
    WebViewContent(LocalCatalogScope.current, null, viewModel, webView) {
        webViewCache[it.hashCode()] = WeakReference(it)
        onWebViewIdChanged(it.hashCode())
    }
}
