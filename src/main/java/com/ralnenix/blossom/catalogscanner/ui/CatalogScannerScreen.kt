/*
 * Shows the catalog scanner screen, driven by a view model's state and its one-shot effects.
 * CatalogScannerScreen collects the state and passes it to Content, which picks the loading,
 * onboarding, error or scanner UI and forwards user actions to the view model as events.
 * handleEffect collects the effects to navigate back, show a toast or check the camera permission.
 * When the permission is missing, the system request runs and its answer returns to the view model
 * as OpenScanner or CameraPermissionDenied. Every resume sends OpenScanner again.
 */
package com.ralnenix.blossom.catalogscanner.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.catalogScanner
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.catalogscanner.ui.screens.OnBoardingScreen
import com.ralnenix.blossom.catalogscanner.ui.screens.ScannerScreen
import com.ralnenix.blossom.ui.components.error.ErrorScreen
import com.ralnenix.blossom.ui.components.loading.LoadingScreen
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold

import kotlinx.coroutines.flow.SharedFlow

import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CatalogScannerScreen() {
    val scope = LocalCatalogScope.current

    val viewModel: CatalogScannerViewModel = koinViewModel()
    val context = LocalContext.current
    val l10n = com.ralnenix.blossom.ui.theme.l10n
    // Keyed on the view model, so this lambda keeps its identity across recompositions, and the
    // permission callback and effect handler that capture it stay valid.
    val handleEvent = remember(viewModel) {
        {
            viewModel.onEvent(CatalogScannerContract.Event.OpenScanner)
        }
    }

    val onPermissionDenied: () -> Unit = remember(viewModel) {
        {
            viewModel.onEvent(CatalogScannerContract.Event.CameraPermissionDenied)
        }
    }

    // Receives the answer from the system permission dialog. Granted sends OpenScanner, the same
    // event sent when the permission was already held. Denied sends CameraPermissionDenied.
    val onPermissionResult: (Boolean) -> Unit = remember(handleEvent, onPermissionDenied) {
        { isGranted ->
            if (isGranted) {
                handleEvent()
            } else {
                onPermissionDenied()
            }
        }
    }

    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        onPermissionResult
    )

    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val state: CatalogScannerContract.State by viewModel.state.collectAsState()

    // The Unit key starts this collector once, when the screen enters composition. It captures the
    // context, lambdas and launcher from that first composition and is cancelled only when the
    // screen leaves.
    LaunchedEffect(Unit) {
        handleEffect(
            flow = viewModel.effect,
            context = context,
            goBack = { backDispatcher?.onBackPressed() },
            onPermissionGranted = handleEvent,
            launcher = permissionLauncher,
            l10n = l10n
        )
    }
    // Only the Scanner state gets a different label. For example, with a toolbar text of "Catalog"
    // and a scan button text of "Scan", pageTitle becomes "Catalog Scan". Any other state yields
    // the toolbar text itself, so the title is not doubled.
    val stateTitle = if (state is CatalogScannerContract.State.Scanner) {
        l10n.catalogScanner
        getString("catalogScanner.onboarding.scanButton")
    } else {
        getString("toolbar.catalogScanner")
    }
    val title = getString("toolbar.catalogScanner")
    // The scanner state appends its own label to the toolbar title
    val pageTitle = if (stateTitle != title) "$title $stateTitle" else title
    // Sends OpenScanner on every ON_RESUME, so the view model rechecks its state when the user
    // comes back to the screen. This includes returning from the permission dialog.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME, remember(viewModel, pageTitle) {
        {
            viewModel.onEvent(CatalogScannerContract.Event.OpenScanner)
        }
    })
    Content(scope = scope, uiState = state, onEvent = viewModel::onEvent, pageTitle = pageTitle)
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Content(
    scope: CatalogScope,
    uiState: CatalogScannerContract.State,
    onEvent: (CatalogScannerContract.Event) -> Unit,
    pageTitle: String
) {
    OGKitScaffold(
        catalogScope = scope,
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            scope.TopAppBar(Modifier, TopAppBarTitle.Text(pageTitle), null)
        }
    ) {
        when (uiState) {
            is CatalogScannerContract.State.Loading -> LoadingScreen()
            is CatalogScannerContract.State.OnBoarding -> {
                // Records a screen view for onboarding. The scanner branch records its own, so
                // each visible state is tracked separately.
                TrackEvent(View.Screen.CatalogScannerIntro)
                scope.OnBoardingScreen(
                    state = uiState,
                    onScanClick = { onEvent(CatalogScannerContract.Event.OnScanClick) },
                    onOrderClick = { onEvent(CatalogScannerContract.Event.OrderCatalog) }
                )
            }
            is CatalogScannerContract.State.Error -> {
                // The retry action sends OpenScanner, the same event used on resume.
                ErrorScreen(uiState.type, { onEvent(CatalogScannerContract.Event.OpenScanner) })
            }
            is CatalogScannerContract.State.Scanner -> {
                TrackEvent(View.Screen.CatalogScannerScan)
                scope.ScannerScreen(
                    state = uiState,
                    onUpdatedFrame = { onEvent(CatalogScannerContract.Event.OnUpdatedFrame(it)) },
                    onProductClicked = { onEvent(CatalogScannerContract.Event.OnProductClicked(it)) },
                    onSheetDismiss = { onEvent(CatalogScannerContract.Event.OnSheetDismiss) },
                    announcement = { onEvent(CatalogScannerContract.Event.AnnounceForA11y(it)) },
                    announcementWithFallback = { onEvent(CatalogScannerContract.Event.AnnounceForA11yWithFallback(it)) }
                )
            }
            else -> Unit
        }
    }
}

/**
 * Suspends for as long as the calling effect runs, because collecting a SharedFlow never completes
 * by itself. Only effects emitted while it is collecting are handled.
 */
private suspend fun handleEffect(
    flow: SharedFlow<CatalogScannerContract.Effect>,
    context: Context,
    goBack: () -> Unit,
    l10n: OGL10n,
    onPermissionGranted: () -> Unit,
    launcher: ManagedActivityResultLauncher<String, Boolean>
) {
    flow.collect { effect ->
        when (effect) {
            CatalogScannerContract.Effect.NavigateBack -> goBack()
            CatalogScannerContract.Effect.CheckPermission -> {
                // If the permission is already granted, the scanner opens at once and the system
                // dialog is skipped. Otherwise the launcher asks for it, and its result reaches
                // onPermissionResult in CatalogScannerScreen.
                val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted()
                } else {
                    launcher.launch(Manifest.permission.CAMERA)
                }
            }
            CatalogScannerContract.Effect.ShowPermissionDeniedToast -> {
                l10n.catalogScanner
                Toast.makeText(
                    context,
                    getString("catalogScanner.cameraPermission.text"),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
