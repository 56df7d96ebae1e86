/*
 * Renders the assortment screen: it gets a view model for the given route from Koin, collects its
 * state and shows it in a scaffold with a collapsing top bar above the assortment content. The
 * same state drives the top bar's title and search display and the body, while user events go back
 * through viewModel::onEvent. A screen view is reported on resume under a name built from the
 * navigation title and, while search is hidden, the resolved category title.
 */
package com.ralnenix.blossom.assortment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.Lifecycle

import com.ralnenix.appkit.l10n.navigation
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View.Screen.CategoryMenu
import com.ralnenix.blossom.assortment.AssortmentRoute
import com.ralnenix.blossom.assortment.ui.components.AssortmentTopAppBar
import com.ralnenix.blossom.assortment.ui.components.AssortmentUi
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The opt-ins cover the experimental Material 3 scroll behavior and testTagsAsResourceId used
 * below.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun AssortmentScreen(assortmentRoute: AssortmentRoute) {
    val catalogScope = LocalCatalogScope.current
    // The route is passed as a Koin parameter, so the view model is created with the route this
    // screen was opened for.
    val viewModel: AssortmentViewModel = koinViewModel(
        parameters = { parametersOf(assortmentRoute) },
    )
    val state by viewModel.state.collectAsState()
    val saveableStateHolder = rememberSaveableStateHolder()

    // Its nestedScrollConnection is attached to the scaffold below, so scrolling the content
    // collapses the top bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    TrackEvent(CategoryMenu)
    // The constant key means all saveable state inside is stored under one fixed entry.
    saveableStateHolder.SaveableStateProvider(key = true) {
        val appTitle = l10n.navigation.title
        val titleTxt = state.title?.resolve()
        val hideTitle = state.showSearch
        // The category title is only part of the screen name while the search is hidden
        val screenName = if (hideTitle.not() && titleTxt != null) "$appTitle ${titleTxt}" else appTitle
        val trackingDealer = koinInject<TrackingDealer>()
        // Example: with search hidden and a title resolving to "Roses", the reported name is the
        // navigation title, a space, then "Roses".
        OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
            trackingDealer.trackScreenView(screenName)
        }
        OGKitScaffold(
            catalogScope = catalogScope,
            modifier = Modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .semantics { testTagsAsResourceId = true },
            topBar = {
                AssortmentTopAppBar(
                    scope = catalogScope,
                    title = state.title?.resolve() ?: l10n.navigation.title,
                    scrollBehavior = scrollBehavior,
                    showSearch = state.showSearch,
                    action = viewModel.searchBarState.collectAsState().value,
                    searchNavigator = koinInject(),
                    ogTracking = koinInject()
                )
            }
        ) { padding ->
            Box(Modifier.padding(padding)) {
                // The scaffold padding keeps the content below the top bar.
                catalogScope.AssortmentUi(state, viewModel::onEvent)
            }
        }
    }
}
