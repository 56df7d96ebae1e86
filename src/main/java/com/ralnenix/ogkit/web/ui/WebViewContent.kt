/*
 * Hosts the page in an AndroidView inside a pull-to-refresh box and forwards the web view's
 * callbacks to the WebFragmentViewModel. The factory reuses a handed-over web view after removing
 * it from its old parent, or creates one with JavaScript, DOM storage and the model's script
 * interfaces. It then sets the client and the download listener, tells the model the view is
 * ready, and passes the view to onWebView. A back press goes to the web history while it has a
 * page to return to.
 */
package com.ralnenix.ogkit.web.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.web.webview.OGKitWebView

/**
 * The page itself: [openedWebView] when one is handed over, else a new web view, which
 * [onWebView] receives. Its links, page changes and the files it meets go to [viewModel]; pulling it
 * down reloads it.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
internal fun WebViewContent(
    scope: CatalogScope,
    behavior: TopAppBarScrollBehavior?,
    viewModel: WebFragmentViewModel,
    openedWebView: OGKitWebView?,
    onWebView: ((OGKitWebView) -> Unit)?,
) {
    val hasWebHistory by viewModel.hasWebHistory.collectAsState()
    // Enabled only while the web view can go back; otherwise the back press reaches the next
    // handler.
    BackHandler(hasWebHistory) { viewModel.goBack() }

    // Pulling down reloads the page, except on the pages that the configuration keeps from it.
    val currentUrl by viewModel.currentUrl.collectAsState()
    val featureConfig by viewModel.featureConfig.collectAsState()
    // A null URL allows refresh: null?.anyMatch yields null, which is not true.
    val swipeToRefresh = currentUrl?.anyMatch(featureConfig.disableSwipeToRefresh) != true
    val refreshState = rememberPullToRefreshState()
    // isRefreshing is always false, so no ongoing refresh is shown after the pull is released.
    PullToRefreshBox(
        isRefreshing = false,
        onRefresh = { if (swipeToRefresh) viewModel.reload() },
        state = refreshState,
        indicator = {
            if (swipeToRefresh) PullToRefreshDefaults.Indicator(refreshState, false, Modifier.align(Alignment.TopCenter))
        },
    ) {
        // The factory runs once per view node, so the client, the listener and onWebViewReady are
        // not set up again on recomposition. A view that still has a parent cannot be added to
        // another one, which is why it is removed first.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                val webView = openedWebView?.also { (it.parent as? ViewGroup)?.removeView(it) }
                    ?: OGKitWebView(context).apply {
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        // Each interface is exposed to the pages' scripts under its own name.
                        viewModel.javaScriptInterfaces.forEach { addJavascriptInterface(it, it.name) }
                    }
                webView.webViewClient = object : WebViewClient() {
                    // Only main-frame navigations are offered to the model; subframe loads return
                    // false and load in place. A true result stops the web view from loading the
                    // URL.
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                        request.isForMainFrame && viewModel.shouldOverrideUrlLoading(request.url.toString())

                    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                        // Passes the captured OGKitWebView, not the WebView parameter, because the
                        // model's methods take OGKitWebView.
                        viewModel.onPageChanged(webView)
                    }

                    override fun onPageFinished(view: WebView, url: String?) {
                        viewModel.onPageFinished(webView)
                    }

                    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                        // Updates the URL, title and back state on every history change, reloads
                        // included.
                        viewModel.onPageChanged(webView)
                    }

                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                        // Subresource errors are ignored; only a main-frame error switches the
                        // screen to its error state.
                        if (request.isForMainFrame) viewModel.onMainFrameError(error.errorCode, error.description.toString())
                    }
                }
                webView.setDownloadListener { url, _, _, mimetype, _ -> viewModel.onDownloadStart(url, mimetype) }
                viewModel.onWebViewReady(webView)
                onWebView?.invoke(webView)
                webView
            },
        )
    }
}
