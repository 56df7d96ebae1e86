package com.ralnenix.blossom.assortment.ui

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

import com.ralnenix.appkit.tracking.event.View.Screen.CategoryMenu
import com.ralnenix.blossom.assortment.AssortmentRoute
import com.ralnenix.blossom.assortment.ui.components.AssortmentUi
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun AssortmentScreen(assortmentRoute: AssortmentRoute) {
    val catalogScope = LocalCatalogScope.current
    // The route is passed to the view model factory, so each route gets its own view model.
    val viewModel: AssortmentViewModel = koinViewModel(
        parameters = { parametersOf(assortmentRoute) },
    )
    val state by viewModel.state.collectAsState()
    val saveableStateHolder = rememberSaveableStateHolder()

    // The same scroll behavior drives the top bar and the nested scroll connection below, so
    // scrolling the content collapses the bar.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    TrackEvent(CategoryMenu)
    // A constant key gives the content a single saved-state slot, so its rememberSaveable values
    // are restored after configuration changes.
    saveableStateHolder.SaveableStateProvider(key = true) {
        val appTitle = l10n.navigation.title
        val titleTxt = labelSource(state.title)
        val hideTitle = state.showSearch
        // The category title is only part of the screen name while the search is hidden
        val screenName = if (hideTitle.not()) "$appTitle ${titleTxt}" else appTitle
        // The screen view is reported on resume rather than on first composition, so it is sent
        // again whenever the screen comes back to the foreground, using the screen name of the
        // current composition.
        OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
            viewModel.trackScreenView(screenName)
        }
        OGKitScaffold(
            ogKitScope = catalogScope,
            modifier = Modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection)
                .semantics { testTagsAsResourceId = true },
            topBar = {
                AssortmentTopAppBar(
                    ogKitScope = catalogScope,
                    title = labelSource(state.title) ?: l10n.navigation.title,
                    scrollBehavior = scrollBehavior,
                    null,
                    hideTitle = state.showSearch,
                    searchBarState = viewModel.searchBarState.collectAsState().value,
                    searchNavigator = koinInject(),
                    ogTracking = koinInject()
                )
            }
        ) {
            AssortmentUi(
                state = state,
                assortmentScreenFunction = viewModel::onEvent
            )
        }
    }
}
