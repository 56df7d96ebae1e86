/*
 * Builds the store finder screen. It takes state and a stored camera position from the view model,
 * asks for fine location permission, and passes everything to Overview. Overview picks a loading,
 * error or success layout. The success layout shows either a store list or a map, with address
 * suggestions drawn over it. Every UI action goes back to the view model as a StoreFinderContract
 * event through one onEvent callback, while the search bar state and a copy of the current
 * suggestions are remembered inside Overview.
 */
package com.ralnenix.blossom.storefinder.ui.overview

import android.Manifest
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.Lifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.rememberCameraPositionState
import com.ralnenix.appkit.l10n.shopFinder
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.ui.overview.components.Map
import com.ralnenix.blossom.storefinder.ui.overview.components.StoreEntry
import com.ralnenix.blossom.storefinder.ui.overview.components.StoreFinderFab
import com.ralnenix.blossom.storefinder.ui.overview.components.StoreFinderSearchSuggestions
import com.ralnenix.blossom.storefinder.ui.overview.components.StoreFinderTopAppBar
import com.ralnenix.blossom.ui.components.error.ErrorType
import com.ralnenix.blossom.ui.components.error.ErrorScreen
import com.ralnenix.blossom.ui.components.loading.LoadingScreen
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable that connects the view model, the location permission and the map camera to
 * Overview.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun StoreFinderScreen() {
    val scope = LocalCatalogScope.current
    val viewModel = koinViewModel<StoreFinderViewModel>()

    val state by viewModel.state.collectAsState()
    val currentCameraPosition by viewModel.currentCameraPosition.collectAsState()
    val locationPermission = rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION)
    // Runs the permission check before anything else is composed, so a request can be started on
    // the first composition.
    Permission(locationPermission)
    val cameraPositionState = rememberCameraPositionState()
    // Called during composition, so the camera position is written again each time this recomposes
    // while the state is Success.
    CameraState(state = state, cameraPositionState = cameraPositionState, currentCameraPosition)
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Keyed on Unit, so the effect starts once while the screen stays in composition and keeps the
    // back dispatcher found on that first composition.
    LaunchedEffect(Unit) { viewModel.storeFinderScreenEffect(backDispatcher) }

    Overview(
        scope = scope,
        state = state,
        permissionState = locationPermission,
        cameraPositionState = cameraPositionState,
        onEvent = viewModel::onEvent
    )
}

/**
 * Places the map camera. A position stored by the view model takes priority; otherwise the camera
 * is centred on the store bounds. Zoom is 14 when a location was searched and 5 when none was, so
 * searching for an address shows a closer view. Tilt and bearing are always 0. Because the
 * position is assigned during composition, each recomposition resets the camera to these values.
 */
@Composable
fun CameraState(
    state: StoreFinderContract.State,
    cameraPositionState: CameraPositionState,
    currentCameraPosition: CameraPosition?
) {
    // In Loading and Error states the camera is left as it was.
    if (state !is StoreFinderContract.State.Success) return
    if (currentCameraPosition != null) {
        cameraPositionState.position = currentCameraPosition
    } else {
        cameraPositionState.position = CameraPosition(
            state.mapCameraBounds.center,
            if (state.searchedLocation != null) 14f else 5f,
            0f,
            0f,
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class, ExperimentalComposeUiApi::class)
@Composable
fun Overview(
    scope: CatalogScope,
    state: StoreFinderContract.State,
    permissionState: PermissionState,
    cameraPositionState: CameraPositionState,
    onEvent: (StoreFinderContract.Event) -> Unit,
) {
    // Copy of the latest suggestions, so a click that only reports an index can be turned back
    // into an Address. It is refreshed whenever the success content composes.
    val suggestions = remember { mutableStateOf(emptyList<android.location.Address>()) }
    // The search bar starts inactive with an empty query.
    val searchBarState = remember { mutableStateOf(SearchBarState(isActive = false, query = "")) }

    val focusManager = LocalFocusManager.current
    // These requesters are remembered so the same instances survive recomposition. They link
    // keyboard focus from the search bar to the suggestions or to the map zoom button.
    val searchBarFocusRequester = remember { FocusRequester() }
    val searchSuggestionsFocusRequester = remember { FocusRequester() }
    val zoomInButtonFocusRequester = remember { FocusRequester() }

    // Suggestions are clicked by position; the address is looked up in the current suggestions.
    val onSuggestionClicked: (Int) -> Unit =
        { index ->
            onEvent(StoreFinderContract.Event.SuggestionClick(suggestions.value[index]))
            searchBarState.value = SearchBarState(isActive = false)
            focusManager.clearFocus(true)
        }

    // The top bar, the FAB and the content each check the state on their own, so all three change
    // together whenever the state changes.
    OGKitScaffold(
        catalogScope = scope,
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                // Exposes test tags as resource IDs so UI automation tools can find the nodes.
                testTagsAsResourceId = true
            },
        topBar = {
            when (state) {
                is StoreFinderContract.State.Success -> {
                    // Each search bar change is saved locally and also sent as a Query event.
                    // Dismissing only resets the local state and sends no event. The list toggle
                    // copies the state, so the current query is kept.
                    StoreFinderTopAppBar(
                        scope = scope,
                        searchBarState = searchBarState.value,
                        updateSearchBarState = { newState ->
                            searchBarState.value = newState
                            onEvent(StoreFinderContract.Event.Query(newState.query))
                        },
                        onDismissRequest = {
                            searchBarState.value = SearchBarState(isActive = false)
                        },
                        activeView = state.activeView,
                        onEvent = onEvent,
                        focusRequesterSearchBar = searchBarFocusRequester,
                        focusRequesterNext = if (state.suggestions.isNotEmpty()) {
                            // Focus goes from the search bar to the suggestions when there are
                            // any. Otherwise, on the map, it goes to the zoom button. In the list
                            // view with no suggestions there is no next target.
                            searchSuggestionsFocusRequester
                        } else if (state.activeView == StoreFinderPages.MAP) {
                            zoomInButtonFocusRequester
                        } else {
                            null
                        },
                        listSelected = { isListSelected ->
                            searchBarState.value =
                                searchBarState.value.copy(showListView = isListSelected)
                        },
                    )
                }
                // Loading shows an app bar with an empty title; Error shows the shop finder title
                // with no extra actions.
                StoreFinderContract.State.Loading -> scope.TopAppBar(Modifier, TopAppBarTitle.Text(text = ""), null)
                is StoreFinderContract.State.Error -> scope.TopAppBar(Modifier, TopAppBarTitle.Text(text = l10n.shopFinder.title), null)
            }
        },
        floatingActionButton = {
            if (permissionState.status.isGranted && state is StoreFinderContract.State.Success) {
                // The FAB only appears with granted permission and loaded data. In the list it
                // asks to sort shops by the user's location; on the map it asks to focus the map
                // on the user.
                val isMap = state.activeView == StoreFinderPages.MAP
                StoreFinderFab(
                    onClick = {
                        if (!isMap) onEvent(StoreFinderContract.Event.SortShopsByUserLocation)
                        else onEvent(StoreFinderContract.Event.FocusUserOnMap)
                    },
                    isMap = isMap
                )
            }
        },
        content = { padding -> Box(Modifier.padding(padding)) {
            when (state) {
                is StoreFinderContract.State.Success -> {
                    // Made of the title, a space and a newline, then the list or map accessibility
                    // text, depending on the active view.
                    val screenReaderContentDescription =
                        l10n.shopFinder.title + " \n" + if (state.activeView == StoreFinderPages.LIST) l10n.shopFinder.listView.accessibility
                        else l10n.shopFinder.mapView.accessibility
                    // Sent again on every ON_RESUME, so screen reader users hear the announcement
                    // each time they come back to the screen.
                    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
                        onEvent(StoreFinderContract.Event.AnnounceForA11y(screenReaderContentDescription))
                    }
                    // Set during composition from the same state that feeds the suggestion list
                    // below, so a clicked index refers to the list that was rendered.
                    suggestions.value = state.suggestions
                    StoreFinderContent(
                        success = state,
                        state = searchBarState.value,
                        cameraPositionState = cameraPositionState,
                        onSuggestionClicked = onSuggestionClicked,
                        onEvent = onEvent,
                        focusRequesterZoomInButton = zoomInButtonFocusRequester,
                        focusRequesterSuggestions = searchSuggestionsFocusRequester,
                    )
                }
                StoreFinderContract.State.Loading -> {
                    LoadingScreen()
                }
                is StoreFinderContract.State.Error -> {
                    // Retry tells the view model whether the failure was a connection error.
                    ErrorScreen(
                        scope = scope,
                        type = state.type,
                        onClick = { onEvent(StoreFinderContract.Event.Retry(state.type == ErrorType.CONNECTION)) },
                    )
                }
            }
        } },
    )
}

/**
 * Starts the system permission request only when permission is neither granted nor flagged for a
 * rationale. When a rationale should be shown, nothing is requested here. Keyed on the
 * PermissionState, so it runs again only if that object changes.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun Permission(state: PermissionState) {
    LaunchedEffect(state) {
        if (!state.status.isGranted && !state.status.shouldShowRationale) {
            state.launchPermissionRequest()
        }
    }
}

/**
 * Places the list or map view and, when there are suggestions, the suggestion overlay on top of
 * it, both aligned to the top start.
 */
@Composable
fun StoreFinderContent(
    success: StoreFinderContract.State.Success,
    state: SearchBarState,
    cameraPositionState: CameraPositionState,
    onSuggestionClicked: (Int) -> Unit,
    onEvent: (StoreFinderContract.Event) -> Unit,
    focusRequesterZoomInButton: FocusRequester,
    focusRequesterSuggestions: FocusRequester,
) {
    // The traversal group makes screen readers move through the pager and the suggestions as one
    // block.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { isTraversalGroup = true },
        contentAlignment = Alignment.TopStart,
    ) {
        // Uses only the first address line of each suggestion. The order matches
        // success.suggestions, so a click index maps back to the same Address.
        val suggestionAddressStrings = success.suggestions.map { it.getAddressLine(0) }

        StoreFinderPager(
            state = success,
            cameraPositionState = cameraPositionState,
            onEvent = onEvent,
            focusRequesterZoomInButton = focusRequesterZoomInButton,
        )

        // No suggestions means no overlay, so nothing covers the pager.
        if (suggestionAddressStrings.isNotEmpty()) {
            StoreFinderSearchSuggestions(
                suggestions = suggestionAddressStrings,
                state = state,
                onSuggestionClicked = onSuggestionClicked,
                focusRequester = focusRequesterSuggestions,
            )
        }
    }
}

/**
 * Shows exactly one view, chosen by activeView, with no paging between them. It also records a
 * separate tracking event for each view.
 */
@Composable
fun StoreFinderPager(
    state: StoreFinderContract.State.Success,
    cameraPositionState: CameraPositionState,
    onEvent: (StoreFinderContract.Event) -> Unit,
    focusRequesterZoomInButton: FocusRequester,
) {
    val activeView = state.activeView
    when (activeView) {
        StoreFinderPages.LIST -> {
            // Runs only while the list view is composed, so switching views records the newly
            // shown screen.
            TrackEvent(View.Screen.StorefinderStoreOverviewList)
            StoreFinderListUi(state.stores) { onEvent(StoreFinderContract.Event.EntryClick(it)) }
        }
        StoreFinderPages.MAP -> {
            TrackEvent(View.Screen.StorefinderStoreOverviewMap)
            Map(
                storeEntries = state.stores,
                searchedLocation = state.searchedLocation,
                cameraPositionState = cameraPositionState,
                onEvent = onEvent,
                zoomInButtonFocusRequester = focusRequesterZoomInButton,
            )
        }
    }
}

/**
 * Lazy list of store entries. Each entry reports its own click, and semantics describe the list as
 * a one-column table for accessibility services.
 */
@Composable
fun StoreFinderListUi(list: List<StoresModel.Entry>, onEntryClick: (entry: StoresModel.Entry) -> Unit) {
    val listContentDescription = l10n.shopFinder.overview.storesList.accessibility
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .semantics {
                contentDescription = listContentDescription
                // Row count is the number of stores in one column; each entry below gets its index
                // as its row, so a screen reader can say, for example, item 3 of 10.
                collectionInfo = CollectionInfo(rowCount = list.size, columnCount = 1)
            }

    ) {
        itemsIndexed(list) { index, entry ->
            StoreEntry(
                entry = entry,
                modifier = Modifier
                    .keyboardFocusBorderInner()
                    .semantics {
                        // The row index comes from itemsIndexed and matches the entry's position
                        // in the list.
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = index,
                            rowSpan = 1,
                            columnIndex = 0,
                            columnSpan = 1
                        )
                    },
                onClick = { onEntryClick(entry) })
        }
    }
}
