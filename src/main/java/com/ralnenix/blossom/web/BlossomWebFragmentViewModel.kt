/*
 * Builds on the shared web view model. It turns app-bar actions and the banner into StateFlows
 * that are collected eagerly in viewModelScope. It links each bridge to the app-wide event
 * dispatcher at creation, and forwards each finished page as a shop event after the base handling.
 */
package com.ralnenix.blossom.web

import androidx.lifecycle.viewModelScope
import com.ralnenix.blossom.ui.appbar.AppBarActionLocator
import com.ralnenix.blossom.ui.appbar.AppBarActionType
import com.ralnenix.blossom.web.banner.BannerAction
import com.ralnenix.blossom.web.banner.BannerProvider
import com.ralnenix.blossom.web.parser.WebBridgeEventParser
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The shop's web screen: the messages of its pages' bridge reach the app's consumers while the
 * screen lives, and each page that finishes loading is told as a [ShopEvent.Finished]. Its top app
 * bar shows the actions that the registered providers give, one of each type.
 */
class BlossomWebFragmentViewModel(
    args: ViewModelArgs,
    dependencies: WebViewModelDependencies,
    javaScriptInterfaces: List<JavaScriptInterface>,
    parser: WebBridgeEventParser,
    eventDispatcher: WebBridgeEventDispatcherImpl,
    private val shopEventDispatcher: ShopEventDispatcherImpl,
    appBarActionLocator: AppBarActionLocator,
    bannerProvider: BannerProvider,
) : WebFragmentViewModel(args, dependencies, javaScriptInterfaces) {

    /**
     * One flow per action type, in enum order, with null actions dropped. Since combine waits
     * until every flow has emitted once, the empty list stays until then.
     */
    override val actions: StateFlow<List<AppBarAction>> =
        combine(AppBarActionType.values().map(appBarActionLocator::getAction)) { it.filterNotNull() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Wraps the first contributor's banner in a composable lambda; null means no banner is shown.
     */
    override val banner: StateFlow<(@Composable () -> Unit)?> =
        bannerProvider.getBanner().map { action -> action?.content() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private fun BannerAction.content(): @Composable () -> Unit = { Content() }

    init {
        // Only OGWebBridge instances carry page messages. Each one gets its own collecting job,
        // which is cancelled when viewModelScope ends.
        javaScriptInterfaces.filterIsInstance<OGWebBridge>()
            .forEach { eventDispatcher.dispatchFrom(it, parser, viewModelScope) }
    }

    override fun onPageFinished(view: OGKitWebView) {
        super.onPageFinished(view)
        // The dispatch is launched because the callback cannot suspend, and emit into the
        // unbuffered shared flow waits until every collector has taken the event.
        viewModelScope.launch { shopEventDispatcher.dispatch(ShopEvent.Finished(view.url)) }
    }
}
