/*
 * Shows one store's detail page. A view model gets the route's entry and exposes a state flow,
 * which this screen collects: while it is Loading a progress bar is shown, and on Success the
 * store's content is drawn and the top bar title is set to the store name. The screen records a
 * tracking event and asks the view model for an accessibility announcement each time it starts. UI
 * lays out the store content and passes the call and directions actions back to the view model
 * through lambdas.
 */
package com.ralnenix.blossom.storefinder.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.shopFinder
import com.ralnenix.appkit.tracking.compose.TrackEvent
import com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreDetail
import com.ralnenix.blossom.storefinder.data.StoresModel
import com.ralnenix.blossom.storefinder.navigation.StoreDetailRoute
import com.ralnenix.blossom.storefinder.ui.detail.components.AdditionalInfo
import com.ralnenix.blossom.storefinder.ui.detail.components.Map
import com.ralnenix.blossom.storefinder.ui.detail.components.OpeningHours
import com.ralnenix.blossom.storefinder.ui.detail.components.StoreInfo
import com.ralnenix.blossom.ui.components.controls.ProgressIndicatorLinearDeterminate
import com.ralnenix.blossom.ui.components.controls.button.SecondaryButtonFullwidthM
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.lifecycle.OnLifecycleEvent
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun StoreDetailScreen(route: StoreDetailRoute) {
    // The catalog scope from the composition is the receiver for the scaffold and is passed down
    // to UI for its buttons.
    val catalogScope = LocalCatalogScope.current
    // The route's store goes to the view model as a constructor parameter; the same instance is returned
    // on later recompositions.
    val viewModel: StoreDetailViewModel = koinViewModel {
        parametersOf(route.entry)
    }
    // Reading state.value below makes this scope recompose whenever the view model emits a new
    // state.
    val state = viewModel.state.collectAsState()
    // Kept outside the scaffold so the Success branch can set the top bar title; it starts empty,
    // so the bar shows no title while loading.
    val storeNameTopBar = remember { mutableStateOf("") }

    TrackEvent(StorefinderStoreDetail)

    // Resolved during composition so the lifecycle callback below captures a finished localized
    // string.
    val accessibilityTitle = l10n.shopFinder.getString("shopFinder.detail.title.accessibility")
    // Fires on every ON_START, such as returning from the background, so the announcement repeats
    // each time.
    OnLifecycleEvent(Lifecycle.Event.ON_START) {
        viewModel.announceForAccessibility(accessibilityTitle)
    }

    with(catalogScope) {
        OGKitScaffold(
            catalogScope = this,
            modifier = Modifier.semantics { isTraversalGroup = true },
            topBar = {
                TopAppBar(Modifier, TopAppBarTitle.Text(storeNameTopBar.value), null)
            },
        ) { padding -> Box(Modifier.padding(padding)) {
            // Binding the state to a val lets the Success branch smart-cast to read its store.
            when (val currentState = state.value) {
                StoreDetailContract.State.Loading -> {
                    ProgressIndicatorLinearDeterminate()
                }

                is StoreDetailContract.State.Success -> {
                    // A null name gives an empty title; writing an equal string again does not
                    // trigger another recomposition.
                    storeNameTopBar.value = currentState.store.name.orEmpty()
                    UI(
                        catalogScope = catalogScope,
                        store = currentState.store,
                        onCallShop = { viewModel.onCallShop() },
                        onShowDirection = { viewModel.onShowDirection() },
                    )
                }
            }
        } }
    }
}

@Composable
fun UI(
    catalogScope: CatalogScope,
    store: StoresModel.Entry,
    onCallShop: () -> Unit,
    onShowDirection: () -> Unit,
) {
    // Controls whether the directions dialog is shown: the location button sets it to true and the
    // dialog's showDirections callback sets it back to false.
    val directionWebView = remember { mutableStateOf(false) }
    // The dialog is composed only while the flag is true, and it is placed outside the Column so
    // it does not scroll with the content.
    if (directionWebView.value) {
        ShowDirectionsDialog(
            catalogScope = catalogScope,
            showDirections = { directionWebView.value = false },
            onShowDirection = onShowDirection,
        )
    }

    // Vertical scrolling lets tall content, such as long opening hours, fit on small screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The order of the children sets both the visual order and the screen reader order.
        Map(store)
        StoreInfo(store)
        catalogScope.SecondaryButtonFullwidthM(
            text = l10n.shopFinder.getString("shopFinder.shopLocationOnMap"),
            onClick = { directionWebView.value = true },
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                )
                .keyboardFocusBorder(),
        )
        // Shown only when a phone number exists; the number itself is not passed, and onCallShop
        // leaves the call to the view model.
        store.contactPhone?.let {
            catalogScope.SecondaryButtonFullwidthM(
                text = l10n.shopFinder.getString("shopFinder.call.shop"),
                onClick = onCallShop,
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                    )
                    .keyboardFocusBorder(),
            )
        }
        // The opening hours and description sections are left out entirely when their values are
        // null.
        store.openingHoursStruct?.let { OpeningHours(it) }
        store.description?.let { AdditionalInfo(it) }
    }
}
