/*
 * Shows the download of a route's URL. DownloadScreen gets a DownloadViewModel built with the
 * route, starts the effect handling once, and lays the top bar over content that follows the view
 * model's state. handleEffect turns a NavigateBack effect into a back press and passes every other
 * effect on. A failure reaches the error handling, whose retry calls downloadFile again.
 */
package com.ralnenix.ogkit.download.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The download of [DownloadRoute.url]: a progress indicator (or the error) until the file opens. */
@Composable
fun DownloadScreen(downloadRoute: DownloadRoute) {
    val scope = LocalCatalogScope.current
    // parametersOf hands the route to the view model's Koin factory; the same instance is kept
    // across recompositions for this owner.
    val viewModel = koinViewModel<DownloadViewModel> { parametersOf(downloadRoute) }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null when no dispatcher owner is provided; onBack then does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val onBack: () -> Unit = { onBackPressedDispatcher?.onBackPressed() }
    // Keyed on Unit, the effects start once when the screen enters composition and are cancelled
    // when it leaves, not on each recomposition.
    LaunchedEffect(Unit) {
        DownloadEffects(viewModel, onBack, context, downloadRoute, lifecycleOwner)
    }
    OGKitScaffold(
        scope,
        topBar = { DownloadTopAppBar(scope) },
        content = { scope.DownloadLoadingContent(viewModel) },
    )
}


internal suspend fun handleEffect(
    effects: SharedFlow<DownloadViewModel.Effect>,
    onBack: () -> Unit,
    onEffect: (DownloadViewModel.Effect) -> Unit,
) {
    // A SharedFlow never completes, so this suspends until the calling coroutine is cancelled.
    effects.collect { effect ->
        when (effect) {
            is DownloadViewModel.Effect.NavigateBack -> onBack()
            else -> onEffect(effect)
        }
    }
}


@Composable
fun DownloadTopAppBar(scope: CatalogScope) {
    DownloadScreenTopAppBar(scope).DownloadTopAppBar()
}

@Composable
fun CatalogScope.DownloadLoadingContent(viewModel: DownloadViewModel) {
    // Reading value from collectAsState recomposes the loading handling whenever the view model's
    // state changes.
    LoadingHandling(viewModel.state.collectAsState().value) { DownloadContent(it, viewModel) }
}

/**
 * A failed download shows the error screen, whose retry downloads again; nothing once downloaded:
 * the file opens in another app (or the link again, without a file).
 */
@Composable
fun CatalogScope.DownloadContent(either: Either<*>, viewModel: DownloadViewModel) {
    LayeredErrorHandling(either, { viewModel.downloadFile() }, null) {}
}
