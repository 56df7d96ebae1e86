package com.ralnenix.blossom.web.dialog

import androidx.lifecycle.viewModelScope
import com.ralnenix.blossom.web.OGWebBridge
import com.ralnenix.blossom.web.WebBridgeEventDispatcherImpl
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.base.configuration.anyMatch
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The page of a web dialog ([dialogViewModel]): [url], or [defaultUrl] when [url] is empty. Its
 * bridge's messages reach the app's consumers while the dialog lives, as those of the tabs' pages do.
 */
class WebDialogWebViewModel(
    url: String,
    defaultUrl: String?,
    dependencies: WebViewModelDependencies,
    javaScriptInterfaces: List<JavaScriptInterface>,
    parser: WebBridgeEventParser,
    eventDispatcher: WebBridgeEventDispatcherImpl,
    val dialogViewModel: WebDialogViewModel<*>,
) : WebFragmentViewModel(ViewModelArgs(url.ifEmpty { defaultUrl.orEmpty() }, null, null), dependencies, javaScriptInterfaces) {

    init {
        javaScriptInterfaces.filterIsInstance<OGWebBridge>()
            .forEach { eventDispatcher.dispatchFrom(it, parser, viewModelScope) }
    }

    /** Whether the current page keeps to a readable width on large screens. */
    val enableLargeScreenOptimization: StateFlow<Boolean> =
        combine(currentUrl, featureConfig) { url, config -> url?.anyMatch(config.enableLargeScreenOptimization) == true }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
}
