/*
 * Runs a multi-step bra fitting flow whose view model comes from Koin. The screen collects the
 * view model's state to pick what to draw, and collects its one-shot effects to leave the flow.
 * User actions from every sub-screen, from the top and bottom bars and from system back presses
 * all become contract events passed to viewModel.onEvent. Step states also report a screen view
 * carrying the step number, and they notify the view model on resume. The Details state is drawn
 * on its own, outside the scaffold that frames every other state.
 */
package com.ralnenix.blossom.brafittingguide.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.Lifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.brafittingguide.ui.components.BottomBar
import com.ralnenix.blossom.brafittingguide.ui.components.TopBar
import com.ralnenix.blossom.brafittingguide.ui.screens.BraCategoryScreen
import com.ralnenix.blossom.brafittingguide.ui.screens.BraFitRecommendationScreen
import com.ralnenix.blossom.brafittingguide.ui.screens.DetailsScreen
import com.ralnenix.blossom.brafittingguide.ui.screens.FitScreen
import com.ralnenix.blossom.brafittingguide.ui.screens.SizeSelectionScreen
import com.ralnenix.blossom.ui.components.error.ErrorScreen
import com.ralnenix.blossom.ui.components.loading.LoadingScreen
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import org.koin.compose.viewmodel.koinViewModel

@Composable
@SuppressWarnings("LongMethod", "CyclomaticComplexMethod")
fun BraFittingGuideScreen(
    onDismiss: () -> Unit,
) {
    val scope = LocalCatalogScope.current
    val viewModel = koinViewModel<BraFittingGuideViewModel>()
    // collectAsState turns the view model's flow into Compose State, so each new state recomposes
    // this function and both when blocks below choose again.
    val state = viewModel.state.collectAsState()

    // System back goes to the view model instead of popping anything here, so the view model
    // decides what back means. The flow is only left through the Dismiss effect collected below.
    BackNavigationHandler(
        onBack = remember(viewModel) {
            {
                viewModel.onEvent(BraFittingGuideContract.Event.Back)
            }
        },
    )

    // The bars are made transparent so content draws beneath them, and each icon shade follows the
    // theme colour behind it. For example, a white top bar has luminance 1.0, which is above 0.5,
    // so its icons are dark; a black one at 0.0 gets light icons. This block runs again on every
    // recomposition.
    rememberSystemUiController().apply {
        val colors = Theme.colors
        setStatusBarColor(
            color = Color.Transparent,
            darkIcons = colors.background.bar.topAppBar.luminance() > 0.5f,
        )
        setNavigationBarColor(
            color = Color.Transparent,
            darkIcons = colors.background.button.primaryDefault.luminance() > 0.5f,
        )
    }

    // Keyed on Unit, the collection starts once, survives recompositions, and is cancelled only
    // when this composable leaves the composition.
    LaunchedEffect(Unit) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is BraFittingGuideContract.Effect.Dismiss -> onDismiss()
            }
        }
    }

    // Only Step states add tracking and the resume hook. Details, Loading and Error fall through
    // to Unit here and still get drawn by the next when.
    when (val state = state.value) {
        is BraFittingGuideContract.State.Step -> {
            TrackEvent(
                View.Screen.BraFittingGuideStep(
                    step = state.number,
                ),
            )
            OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
                // The state handed over is the step state from the composition in which the resume
                // hook was set up.
                viewModel.onScreenEnter(state)
            }
        }
        else -> Unit
    }

    // This is kept separate from the block above because that one only adds side effects, while
    // this one chooses between the bare Details screen and the scaffold.
    when (val state = state.value) {
        // The fit explanations have their own top bar that closes them.
        is BraFittingGuideContract.State.Details -> scope.DetailsScreen(
            isCupFit = state.isCupFit,
            onClose = { viewModel.onEvent(BraFittingGuideContract.Event.Back) },
            announceForA11y = { viewModel.onEvent(BraFittingGuideContract.Event.AnnounceForA11y(it)) },
        )
        else -> Content(
            scope = scope,
            state = state,
            onEvent = viewModel::onEvent,
        )
    }
}

/**
 * Frames every non-Details state with the same top bar, bottom bar and body. The top bar hides its
 * back icon for SizeSelection and Loading. Close and back become separate events.
 */
@Composable
@Suppress("LongMethod")
private fun Content(
    scope: CatalogScope,
    state: BraFittingGuideContract.State,
    onEvent: (BraFittingGuideContract.Event) -> Unit,
) = Scaffold(
    modifier = Modifier.semantics {
        // Sets the hidden-from-accessibility flag on the scaffold's semantics node.
        hideFromAccessibility()
    },
    topBar = {
        val showNavigation = when (state) {
            is BraFittingGuideContract.State.Step.SizeSelection,
            is BraFittingGuideContract.State.Loading -> false

            else -> true
        }

        scope.TopBar(
            showBackIcon = showNavigation,
            onBack = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.Back) } },
            onClose = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.Close) } },
        )
    },
    bottomBar = {
        BottomBar(
            state = state,
            onEvent = onEvent,
        )
    },
    content = { paddingValues ->
        when (state) {
            is BraFittingGuideContract.State.Step.SizeSelection -> {
                // Underbust and cup changes each send their own event. The measure button sends
                // MeasureButtonClick.
                scope.SizeSelectionScreen(
                    state = state,
                    onUnderbustChange = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.UnderBustSizeChange(it)) } },
                    onCupChange = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.CupSizeChange(it)) } },
                    onMeasureButtonClick = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.MeasureButtonClick) } },
                    modifier = Modifier.padding(paddingValues),
                )
            }

            is BraFittingGuideContract.State.Step.UnderBustFit -> {
                // The underbust and cup steps share FitScreen, and isCupFit tells them apart.
                // FitSelected carries no step, though, so the view model's current state decides
                // which fit the choice applies to.
                scope.FitScreen(
                    isCupFit = false,
                    fit = state.fit,
                    onFitSelected = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.FitSelected(it)) } },
                    onInfoClick = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.InfoClick) } },
                    modifier = Modifier.padding(paddingValues),
                )
            }

            is BraFittingGuideContract.State.Step.CupFit -> {
                scope.FitScreen(
                    isCupFit = true,
                    fit = state.fit,
                    onFitSelected = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.FitSelected(it)) } },
                    onInfoClick = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.InfoClick) } },
                    modifier = Modifier.padding(paddingValues),
                )
            }

            is BraFittingGuideContract.State.Step.Category -> {
                // Each category picked is passed on as CategorySelected.
                scope.BraCategoryScreen(
                    state = state,
                    onCategorySelection = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.CategorySelected(it)) } },
                    modifier = Modifier.padding(paddingValues),
                )
            }

            is BraFittingGuideContract.State.Step.Recommendation -> {
                // This screen gets the raw onEvent as well, so it can send events beyond the info
                // action.
                scope.BraFitRecommendationScreen(
                    state = state,
                    onInfoAction = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.InfoClick) } },
                    onEvent = onEvent,
                    modifier = Modifier.padding(paddingValues),
                )
            }

            is BraFittingGuideContract.State.Error -> {
                // The error type comes from the state. The button sends Retry, and the view model
                // decides how to recover.
                ErrorScreen(
                    scope = scope,
                    type = state.type,
                    onClick = remember(onEvent) { { onEvent(BraFittingGuideContract.Event.Retry) } },
                    modifier = Modifier.padding(paddingValues),
                )
            }
            is BraFittingGuideContract.State.Loading -> {
                // This is the only body that is not given the scaffold padding.
                LoadingScreen()
            }
            // Shown without this scaffold, by BraFittingGuideScreen.
            is BraFittingGuideContract.State.Details -> Unit
        }
    },
)

/**
 * Forwards system back presses to [onBack] while this composable is in the composition.
 */
@Composable
fun BackNavigationHandler(
    onBack: () -> Unit,
) {
    // When no owner is provided, the dispatcher is null and nothing is registered, so back presses
    // are not routed to onBack.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // The callback is created once per composition entry and enabled from the start.
    val backCallback = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
    }

    // Keyed on dispatcher, so if the dispatcher changes, the callback is removed and added to the
    // new one. Removing it on dispose stops back presses from reaching onBack once this composable
    // leaves the composition.
    DisposableEffect(dispatcher) {
        dispatcher?.addCallback(backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}
