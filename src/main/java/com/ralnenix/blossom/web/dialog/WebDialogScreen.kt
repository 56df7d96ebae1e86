/*
 * Shows a web page as a full-screen dialog that slides up from the bottom and slides back down
 * before it closes. WebDialogScreen wraps the content in AnimatedContent, which hands the content
 * an animated dismiss. Back presses, the top bar's close action and the first result from the
 * dialog view model all use that dismiss. The outer WebDialogScreenContent gets a
 * WebDialogWebViewModel from Koin, builds the scaffold and top bar, and passes the first result to
 * the back stack entry below. The inner overload shows loading and error states, then the web
 * view, reusing a cached one after recreation.
 */
package com.ralnenix.blossom.web.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ralnenix.appkit.l10n.general
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableActions
import com.ralnenix.ogkit.ui.layout.LargeScreenContainer
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.web.ui.webViewCache
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.web.webview.OGKitWebView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Key under which the first modal result is put into the saved state of the back stack entry
 * beneath the dialog.
 */
const val ModalWebResultKey = "modal_web_result"

@Composable
fun CatalogScope.WebDialogScreen(
    webDialogViewModel: WebDialogViewModel<*>,
    url: String,
    onDismiss: () -> Unit,
) {

    // The content gets AnimatedContent's dismiss instead of onDismiss, so closing first plays the
    // slide-out; defaultUrl is null on this path.
    AnimatedContent(onDismiss) { dismiss ->
        WebDialogScreenContent(webDialogViewModel, url, null, dismiss)
    }
}

@Composable
fun CatalogScope.WebDialogScreenContent(
    webDialogViewModel: WebDialogViewModel<*>,
    url: String,
    defaultUrl: String?,
    onDismiss: () -> Unit,
) {
    // Koin uses these parameters only when it creates the view model for this owner; an existing
    // instance is returned as it is.
    val webViewModel = koinViewModel<WebDialogWebViewModel> {
        parametersOf(webDialogViewModel, url, defaultUrl)
    }
    val dialogTitle by webDialogViewModel.title.collectAsState()
    val hasWebHistory: Boolean by webViewModel.hasWebHistory.collectAsState()

    LaunchedEffect(Unit) {
        // firstOrNull suspends until the first non-null result, then the effect ends, so only that
        // first result closes the dialog; if the flow completes without one, nothing happens.
        webDialogViewModel.modalResult.filterNotNull().firstOrNull()?.let {
            webDialogViewModel.modalDismiss = null
            onDismiss()
        }
    }

    val navController = LocalNavController.current

    // Waits independently for the same first result and stores it under ModalWebResultKey in the
    // entry beneath the dialog, which opened it; skipped when there is none.
    LaunchedEffect(Unit) {
        webDialogViewModel.modalResult.filterNotNull().firstOrNull()?.let {
            navController.previousBackStackEntry?.savedStateHandle?.set(
                ModalWebResultKey,
                it
            )
        }
    }

    // The top bar's close action calls the same onDismiss, and its title is the resolved dialog
    // title or null.
    OGKitScaffold(
        modifier = Modifier.background(color = Theme.colors.background.background0, shape = RectangleShape),
        topBar = {
            TopAppBar(hasWebHistory, dialogTitle?.resolve(), onDismiss)
        },
    ) { innerPadding ->
        WebDialogScreenContent(
            webViewModel,
            Modifier
                .consumeWindowInsets(WindowInsets.statusBars)
                .imePadding(),
        )
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CatalogScope.TopAppBar(
    hasWebHistory: Boolean,
    title: String?,
    onDismiss: () -> Unit,
) {
    // The navigation icon is given hasWebHistory, and the single action, with id actionClose and
    // the localized close label, calls onDismiss.
    retrieve(
        TopAppBarSpec(
            Modifier,
            TopAppBarTitle.fromString(title),
            {
                TopAppBarNavigationIcon(hasWebHistory = hasWebHistory)
            },
            listOf(
                AppBarAction(
                    AssetDefinition.Painter { rememberVectorPainter(Icons.Filled.Close) },
                    LabelSource.String(l10n.general.close),
                    null,
                    "actionClose",
                    onDismiss,
                )
            ).toComposableActions(),
        )
    )
}

/**
 * Turns a dismiss into a two-step close: the request hides the content, and onDismiss runs only
 * after the slide-out has finished. For example, on back both isDismissing and isVisible change,
 * the effect below sets the target to hidden, the content slides down, currentState becomes false,
 * and the check below calls onDismiss.
 */
@Composable
fun CatalogScope.AnimatedContent(
    onDismiss: () -> Unit,
    content: @Composable CatalogScope.(onDismiss: () -> Unit) -> Unit,
) {

    //Target visibility of the content, drives the slide in/out animation
    val isVisible = rememberSaveable { mutableStateOf(false) }

    //Transition state of the animation, its current state tells whether the content is still shown
    val visible = remember { MutableTransitionState(isVisible.value) }
    //Set once a dismiss was requested, onDismiss gets called after the slide-out animation
    val isDismissing = rememberSaveable {
        // Saveable, so a dismiss already under way survives recreation.
        mutableStateOf(false)
    }

    val dismiss: () -> Unit = {
        isDismissing.value = true
        isVisible.value = false
    }

    // Catches every system back press while the dialog is composed and closes it with the
    // animation instead of popping at once.
    BackHandler {
        dismiss()
    }

    // On first entry isVisible is false, so the transition starts hidden and this starts the
    // slide-in; after recreation the restored value is true, so the transition is created visible
    // and the entry animation does not replay.
    LaunchedEffect(Unit) {
        //start the entry animation
        isVisible.value = true
    }

    // Copies the target visibility into the transition; the check avoids setting an equal target
    // again.
    LaunchedEffect(isVisible.value) {
        if (visible.targetState != isVisible.value) {
            visible.targetState = isVisible.value
        }
    }

    //dialog closed once a dismiss was requested and the slide-out animation has finished
    if (isDismissing.value && !visible.currentState) {
        // Runs during composition whenever the transition's current state becomes hidden; at start
        // currentState is also false, but isDismissing is false then, so nothing is called.
        onDismiss()
    }

    // An offset equal to the full height makes the content rise from below and leave downward by
    // its whole height.
    AnimatedVisibility(
        visibleState = visible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        content(this@AnimatedContent, dismiss)
    }
}

@Composable
fun CatalogScope.WebDialogScreenContent(
    modalViewModel: WebDialogWebViewModel,
    modifier: Modifier,
) {
    // Saving the id lets the same WebView be looked up in webViewCache after recreation; with no
    // id or no cache entry, initialWebView is null.
    var webViewId by rememberSaveable { mutableStateOf<Int?>(null) }
    val initialWebView = webViewId?.let { webViewCache[it]?.get() }
    LoadingHandling(modalViewModel.loadingState.collectAsState().value) { either ->
        LayeredErrorHandling(either, { modalViewModel.retry(it) }, null) { _ ->
            val enableLargeScreenOptimization: Boolean by modalViewModel.enableLargeScreenOptimization.collectAsState()
            LargeScreenContainer(
                modifier = modifier,
                enabled = enableLargeScreenOptimization,
                scrollable = false,
            ) {
                // onWebViewIdChanged keeps webViewId in step with the view this component reports.
                OGKitWebView(
                    viewModel = modalViewModel,
                    webView = initialWebView,
                    onWebViewIdChanged = { webViewId = it },
                )
            }
        }
    }
}
