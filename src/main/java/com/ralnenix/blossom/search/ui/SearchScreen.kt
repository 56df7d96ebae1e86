/*
 * Shows the search entrance for the current catalog scope, fed by state collected from a
 * Koin-provided SearchViewModel, with UI events routed to its handleIntent. Each resume reports
 * ScreenOpened, one-off effects are collected while the screen stays composed, and a view of the
 * search screen is tracked.
 */
package com.ralnenix.blossom.search.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.search.ui.components.SearchEntrance
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import org.koin.androidx.compose.koinViewModel

@Composable
public fun SearchScreen() {
    val scope = LocalCatalogScope.current
    val model = koinViewModel<SearchViewModel>()
    val state by model.state.collectAsState()

    val keyboardController = LocalSoftwareKeyboardController.current
    val dispatcherOwner = LocalOnBackPressedDispatcherOwner.current
    val backDispatcher = dispatcherOwner?.onBackPressedDispatcher

    // No keys: the effect is only tied to the lifecycle owner.
    LifecycleResumeEffect(*arrayOf<Any?>(), lifecycleOwner = LocalLifecycleOwner.current) {
        // Runs on every resume, not only the first, so coming back to the screen sends
        // ScreenOpened again.
        model.handleIntent(SearchContract.Intent.ScreenOpened)

        onPauseOrDispose {}
    }

    LaunchedEffect(Unit) {
        // Without a back dispatcher owner, the back action given to the effect handler does
        // nothing.
        model.effect.collect(handleEffect(keyboardController) { backDispatcher?.onBackPressed() })
    }

    TrackEvent(View.Screen.Search)

    SearchEntrance(
        scope = scope,
        state = state,
        onEvent = model::handleIntent,
    )
}
