/*
 * Shows a web page for a WebRoute inside the catalog scaffold. WebScreen gets a
 * WebFragmentViewModel for the route URL and tab context, copies the current URL and user agent
 * into the diagnostics repository, and forwards lifecycle events from the route's back stack entry
 * to the model. The web view instance is kept in a process-wide weak cache under a saveable id, so
 * a recreated screen can be handed the same view. WebViewScreen picks the top bar scroll behaviour
 * from the model's web view type and builds the scaffold around the web content.
 */
package com.ralnenix.ogkit.web.ui

import androidx.activity.compose.ReportDrawnWhen
import androidx.compose.animation.core.spring
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.LifecycleEventObserver

import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.navigation.SafeLocalTabContext
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableActions
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.web.WebDiagnosticsRepositoryImpl
import com.ralnenix.ogkit.web.WebRoute
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.OGKitWebViewType

import java.lang.ref.WeakReference

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Keyed by the web view's hashCode. Because values are weak references, get() returns null once
 * the view has been collected, and callers then see no opened web view.
 */
val webViewCache = LinkedHashMap<Int, WeakReference<OGKitWebView>>()

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun TopAppBar(
    scope: CatalogScope,
    hasWebHistory: Boolean,
    actions: List<AppBarAction>,
    title: String,
    behavior: TopAppBarScrollBehavior?,
) {
    // The navigation icon receives hasWebHistory, and the spec is retrieved from the scope under
    // the "web_topAppBar" key.
    scope.retrieve(
        TopAppBarSpec(
            Modifier,
            TopAppBarTitle.fromString(title),
            { scope.TopAppBarNavigationIcon(hasWebHistory) },
            actions.toComposableActions(),
            behavior,
        ),
        "web_topAppBar",
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun WebScreen(route: WebRoute) {
    val scope = LocalCatalogScope.current

    // The id is saveable, so it survives recreation while the view object itself does not. It
    // stays null until onWebView first runs.
    val webViewId = rememberSaveable { mutableStateOf<Int?>(null) }
    // This is null when no id is saved, the id has no cache entry, or the view has been collected.
    // For example, a saved id of 12345 whose referent is gone gives null.
    val openedWebView = webViewId.value?.let { webViewCache[it]?.get() }

    val tabContext = SafeLocalTabContext.current
    val model: WebFragmentViewModel = koinViewModel {
        parametersOf(WebFragmentViewModel.ViewModelArgs(route.url, null, tabContext))
    }

    // Drawn as soon as a URL has been started
    val startedUrl = model.startedUrl.collectAsState()
    ReportDrawnWhen { startedUrl.value != null }

    val webViewDiagnosticsRepository = koinInject<WebDiagnosticsRepositoryImpl>()
    
    val currentUrl = model.currentUrl.collectAsState()
    val userAgent = model.currentUserAgent.collectAsState()

    // The effect relaunches on each new URL value, so the repository always holds the latest one.
    LaunchedEffect(currentUrl.value) {
        webViewDiagnosticsRepository.setCurrentUrl(currentUrl.value)
    }

    LaunchedEffect(userAgent.value) {
        webViewDiagnosticsRepository.setCurrentUserAgent(userAgent.value)
    }

    val navController = LocalNavController.current
    // Back stack entry of this route, or null if it cannot be resolved
    val backStackEntry = remember(WebRoute::class) {
        // When the controller has no current entry, no lookup is tried. getBackStackEntry throws
        // IllegalArgumentException when no WebRoute entry exists, and that is logged and mapped to
        // null.
        if (navController.currentBackStackEntry != null) {
            try {
                navController.getBackStackEntry<WebRoute>()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                null
            }
        } else null
    }

    // The observer is added and removed together with the entry. With a null entry the model gets
    // no lifecycle events.
    DisposableEffect(backStackEntry) {
        val observer = LifecycleEventObserver { _, event -> model.onLifecycleEvent(event) }
        backStackEntry?.lifecycle?.addObserver(observer)
        onDispose {
            backStackEntry?.lifecycle?.removeObserver(observer)
        }
    }

    // The key is the state holder rather than its value, so the same lambda is kept across
    // recompositions.
    val onWebView: (OGKitWebView) -> Unit = remember(webViewId) {
        { webView ->
            // Cache the web view so it can be picked up again after recreation
            webViewCache[webView.hashCode()] = WeakReference(webView)
            // Writing the id recomposes WebScreen, and openedWebView then resolves through the
            // cache. Two views with equal hashCodes would share one slot, and the later one wins.
            webViewId.value = webView.hashCode()
        }
    }

    WebViewScreen(scope, model, openedWebView = openedWebView, onWebView = onWebView)
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun WebView(
    scope: CatalogScope,
    behavior: TopAppBarScrollBehavior?,
    viewModel: WebFragmentViewModel,
    openedWebView: OGKitWebView?,
    onWebView: ((OGKitWebView) -> Unit)?,
) {
    // Content is drawn only through the success branch of the loading state. The resulting either
    // is passed to the error handler.
    val loadingState = viewModel.loadingState.collectAsState()

    (loadingState.value).LoadingHandling(
        onSuccess = { either ->
            WebViewErrorHandler(scope, viewModel, openedWebView, onWebView, behavior)(either)
        }
    )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun WebViewScreen(
    scope: CatalogScope,
    viewModel: WebFragmentViewModel,
    modifier: Modifier = Modifier,
    openedWebView: OGKitWebView?,
    onWebView: (OGKitWebView) -> Unit,
) {
    val title = viewModel.title.collectAsState()

    val actions = viewModel.actions.collectAsState()

    val banner = viewModel.banner.collectAsState()

    val backBehaviourState = viewModel.hasWebHistory.collectAsState()

    val viewType = viewModel._webViewType.collectAsState()

    // Normal gives no scroll behaviour, so neither the nested scroll modifier nor the app bar
    // collapsing applies.
    val behavior: TopAppBarScrollBehavior? = when (viewType.value) {
        OGKitWebViewType.Normal -> {
            null
        }

        OGKitWebViewType.NestedScroll.EnterAlways ->
            run {
                // The app bar state is remembered only while this branch is the one chosen.
                val scrollState = rememberTopAppBarState()
                TopAppBarDefaults.enterAlwaysScrollBehavior(
                    state = scrollState,
                    snapAnimationSpec = spring(stiffness = 400f),
                    flingAnimationSpec = rememberSplineBasedDecay(),
                )
            }

        OGKitWebViewType.NestedScroll.ExitUntilCollapsed ->
            TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    }

    // The feature flag is read once and not re-read when featureConfig changes later.
    val reuseWebViews =
        remember { viewModel.featureConfig.value.reuseExistingWebViews }

    OGKitScaffold(
        catalogScope = scope,
        modifier = modifier.let {
            // The nested scroll connection is attached to the scaffold so that web content
            // scrolling drives the app bar's scroll behaviour.
            if (behavior != null) {
                it.nestedScroll(behavior.nestedScrollConnection)
            } else it
        },
        topBar = {
            TopAppBar(scope, backBehaviourState.value, actions.value, title.value, behavior)
        },
        bottomBar = { banner.value?.invoke() }) { values ->
        // Only hands the web view out for caching when it may be reused
        WebViewScaffoldContent(behavior, viewModel, reuseWebViews, openedWebView, onWebView)(scope, values)
    }
}
