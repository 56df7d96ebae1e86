package com.ralnenix.ogkit.web.ui

import androidx.compose.runtime.Composable
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.navigation.TabContext
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.loading.toErrorState
import com.ralnenix.ogkit.ui.loading.toSuccessState
import com.ralnenix.ogkit.web.WebFeatureConfiguration
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.OGKitWebViewType
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.lang.ref.WeakReference
import java.net.UnknownHostException

/**
 * The state of a web screen that shows [ViewModelArgs.url]: the page's title and history, and the
 * links it opens, which go through the navigator unless they stay in this tab's web view.
 */
open class WebFragmentViewModel(
    val args: ViewModelArgs,
    dependencies: WebViewModelDependencies,
    /** Handed to the pages' scripts, each under its name. */
    val javaScriptInterfaces: List<JavaScriptInterface> = emptyList(),
) : ViewModel() {

    /** The page to open, the page that led to it, and the tab it opens in (null outside a tab). */
    data class ViewModelArgs(val url: String, val referrerUrl: String?, val tabContext: TabContext?)

    private val navigator = dependencies.navigator
    private val downloadUrlHandler = dependencies.downloadUrlHandler
    val featureConfig: StateFlow<WebFeatureConfiguration> = dependencies.webFeatureConfiguration

    private val _loadingState = MutableStateFlow<LoadingState>(Unit.toSuccessState())
    val loadingState: StateFlow<LoadingState> = _loadingState.asStateFlow()

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    /** The top app bar's actions; none unless a subclass gives them. */
    open val actions: StateFlow<List<AppBarAction>> = MutableStateFlow(emptyList())

    /** The banner below the page; none unless a subclass gives one. */
    open val banner: StateFlow<(@Composable () -> Unit)?> = MutableStateFlow(null)

    private val _hasWebHistory = MutableStateFlow(false)
    val hasWebHistory: StateFlow<Boolean> = _hasWebHistory.asStateFlow()

    val _webViewType = MutableStateFlow<OGKitWebViewType>(OGKitWebViewType.Normal)

    private val _startedUrl = MutableStateFlow<String?>(null)
    /** The URL the web view was first asked to load; null until then. */
    val startedUrl: StateFlow<String?> = _startedUrl.asStateFlow()

    private val _currentUrl = MutableStateFlow<String?>(null)
    val currentUrl: StateFlow<String?> = _currentUrl.asStateFlow()

    private val _currentUserAgent = MutableStateFlow<String?>(null)
    val currentUserAgent: StateFlow<String?> = _currentUserAgent.asStateFlow()

    private var webView: WeakReference<OGKitWebView>? = null

    /** Takes [view] as this screen's web view and loads the page unless the view already shows one. */
    fun onWebViewReady(view: OGKitWebView) {
        webView = WeakReference(view)
        _currentUserAgent.value = view.settings.userAgentString
        if (view.url == null) {
            view.loadUrl(args.url)
            _startedUrl.value = args.url
            _currentUrl.value = args.url
        } else {
            _startedUrl.value = _startedUrl.value ?: view.url
            onPageChanged(view)
        }
    }

    /** Whether the web view leaves [url] to the navigator instead of loading it itself. */
    open fun shouldOverrideUrlLoading(url: String): Boolean {
        if (navigator.isInternalWebNavigationInSameTab(url)) return false
        navigator.navigate(url, referrer = currentUrl.value)
        return true
    }

    /**
     * The web view met a file at [url] ([mimetype]) that it does not show: one that the download configuration
     * takes opens in the download screen.
     */
    fun onDownloadStart(url: String, mimetype: String) {
        if (downloadUrlHandler.isDownloadable(url, mimetype)) openDownload(url, mimetype)
    }

    /** Hands the file to the navigator with its mime type, so that the download screen takes it. */
    protected open fun openDownload(url: String, mimetype: String) {
        navigator.navigate(url, referrer = currentUrl.value, parameters = mapOf("download" to "true", "mimetype" to mimetype))
    }

    open fun onPageChanged(view: OGKitWebView) {
        _currentUrl.value = view.url
        _title.value = view.title.orEmpty()
        _hasWebHistory.value = view.canGoBack()
    }

    open fun onPageFinished(view: OGKitWebView) = onPageChanged(view)

    /**
     * The page itself failed to load ([errorCode], a WebViewClient error): the screen shows the error
     * until a reload; a failed host lookup counts as a missing connection.
     */
    fun onMainFrameError(errorCode: Int, description: String) {
        val error = if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) UnknownHostException(description) else IllegalStateException(description)
        _loadingState.value = error.toErrorState()
    }

    /** Loads the current page again, out of an error too. */
    fun reload() {
        _loadingState.value = Unit.toSuccessState()
        // A web view that an error took off the screen is reloaded only if the screen takes it again (reuse);
        // else the screen's next web view loads the page.
        webView?.get()?.takeIf { it.isAttachedToWindow || featureConfig.value.reuseExistingWebViews }?.reload()
    }

    /** Loads the page again after an error, whether the user asked or the network came back. */
    fun retry(userInitiated: Boolean) = reload()

    /** Back to the page before, in the web view's history. */
    fun goBack() {
        webView?.get()?.goBack()
    }

    fun onLifecycleEvent(event: Lifecycle.Event) {
        val url = currentUrl.value ?: return
        if (event == Lifecycle.Event.ON_RESUME && url.anyMatch(featureConfig.value.reloadOnAppearUrls)) {
            reload()
        }
    }

    override fun onCleared() {
        webView?.get()?.jobs?.forEach { it.cancel() }
        webView = null
    }
}
