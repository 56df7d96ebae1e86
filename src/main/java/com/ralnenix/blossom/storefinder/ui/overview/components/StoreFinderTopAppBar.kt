/*
 * Stacks the address search field above a tab row for the list and map pages. Typing or clearing
 * text makes the search active through updateSearchBarState, whose state the caller owns. A tab
 * tap first tells the caller through listSelected whether the list was chosen, then sends
 * ChangeView to the view model.
 */
package com.ralnenix.blossom.storefinder.ui.overview.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.search.ui.SearchBarState
import com.ralnenix.blossom.search.ui.components.SearchBarWithTextField
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderContract
import com.ralnenix.blossom.storefinder.ui.overview.StoreFinderPages
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * The store finder's bar: the address search (back leaves an active search, else the screen) and the
 * switch between list and map.
 */
@Composable
fun StoreFinderTopAppBar(
    scope: CatalogScope,
    searchBarState: SearchBarState,
    updateSearchBarState: (SearchBarState) -> Unit,
    onDismissRequest: () -> Unit,
    activeView: StoreFinderPages,
    onEvent: (StoreFinderContract.Event) -> Unit,
    focusRequesterSearchBar: FocusRequester,
    focusRequesterNext: FocusRequester?,
    listSelected: (Boolean) -> Unit,
) {
    Column {
        // onEnterPress does nothing, so a suggestion can only be picked by tapping it. When
        // focusRequesterNext is given, it becomes the next focus target after the field.
        scope.SearchBarWithTextField(
            searchBarState = searchBarState,
            onBackClick = { if (searchBarState.isActive) onDismissRequest() else onEvent(StoreFinderContract.Event.NavigateBack) },
            onSearchQueryChange = { updateSearchBarState(searchBarState.copy(isActive = true, query = it)) },
            onClearSearchText = { updateSearchBarState(searchBarState.copy(isActive = true, query = "")) },
            onEnterPress = {},
            modifier = Modifier.focusRequester(focusRequesterSearchBar).focusProperties { focusRequesterNext?.let { next = it } },
            placeholderText = getString("shopFinder.search.placeholder"),
        )
        // selectedTabIndex uses the enum ordinal, so the tabs must be built in
        // StoreFinderPages.entries order, as they are below.
        TabRow(selectedTabIndex = activeView.ordinal) {
            // Any page other than LIST gets the map title, so a new page added to the enum would
            // show that title too.
            StoreFinderPages.entries.forEach { page ->
                Tab(
                    selected = page == activeView,
                    onClick = {
                        listSelected(page == StoreFinderPages.LIST)
                        onEvent(StoreFinderContract.Event.ChangeView(page))
                    },
                    text = { Text(getString(if (page == StoreFinderPages.LIST) "shopFinder.listView.title" else "shopFinder.mapView.title")) },
                )
            }
        }
    }
}
