/*
 * Renders the search screen from a SearchContract.State and reports every tap and keystroke back
 * as a SearchContract.Intent through onEvent, keeping no state of its own. The scaffold's top bar
 * sends back, typing, clearing and enter as intents. The lazy list below chooses its content from
 * the query. While the query is blank it shows an optional custom action row, the shortcuts and,
 * if there is any history, a clear-history row followed by the history. Otherwise it shows only
 * the suggestions. Shortcut and the private SearchRow draw the plain text rows, and SearchRow owns
 * the click target, the padding and the optional leading icon.
 */
package com.ralnenix.blossom.search.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import com.ralnenix.blossom.search.ui.SearchContract
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.scaffold.OGKitScaffold

/**
 * The search screen: the search bar on top; below it the suggestions for the query, or, while
 * nothing is typed, the custom action, the shortcuts and the history.
 */
@Composable
fun SearchEntrance(
    scope: CatalogScope,
    state: SearchContract.State,
    onEvent: (SearchContract.Intent) -> Unit,
) {
    // Read once per recomposition so the top bar and every row below see the same query, and the
    // list branches on it.
    val query = state.searchBarState.query
    OGKitScaffold(
        catalogScope = scope,
        topBar = {
            scope.SearchBarWithTextField(
                searchBarState = state.searchBarState,
                onBackClick = { onEvent(SearchContract.Intent.Back) },
                onSearchQueryChange = { onEvent(SearchContract.Intent.QueryChanged(it)) },
                onClearSearchText = { onEvent(SearchContract.Intent.ClearQuery) },
                onEnterPress = { onEvent(SearchContract.Intent.Submit) },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding).testTag("searchContent")) {
            // isBlank counts whitespace too, so a query of only spaces still shows the action, the
            // shortcuts and the history instead of the suggestions.
            if (query.isBlank()) {
                state.customAction?.let { action ->
                    item {
                        // The action is optional; when present it is the first row, and a tap
                        // sends its destination URL as UrlClicked.
                        SearchRow(action.label.resolve(), { onEvent(SearchContract.Intent.UrlClicked(action.destinationUrl)) }) {
                            // No content description, because the label beside the icon already
                            // names the row.
                            Icon(action.icon.getPainter(), contentDescription = null, tint = Theme.colors.text.onLight)
                        }
                    }
                }
                items(state.shortcuts) { shortcut ->
                    Shortcut(Modifier, shortcut, { onEvent(SearchContract.Intent.ShortcutClicked(shortcut)) }, query)
                }
                // The clear-history row and the history entries appear together, and only when
                // there is at least one history entry.
                if (state.history.isNotEmpty()) {
                    item {
                        SearchRow(getString("search.removeHistory.button"), { onEvent(SearchContract.Intent.ClearHistory) })
                    }
                    // History and suggestions share SuggestionItem and differ only in the intent
                    // they send: HistoryClicked here, SuggestionClicked below.
                    items(state.history) { item ->
                        SuggestionItem(item, query, state.showPrices, { onEvent(SearchContract.Intent.HistoryClicked(it)) }, null)
                    }
                }
            } else {
                items(state.suggestions) { item ->
                    SuggestionItem(item, query, state.showPrices, { onEvent(SearchContract.Intent.SuggestionClicked(it)) }, null)
                }
            }
        }
    }
}

/** A shortcut of the search screen: its label, opening its page. */
@Composable
fun Shortcut(modifier: Modifier, shortcut: Shortcut, onClick: () -> Unit, query: String) {
    SearchRow(shortcut.label, onClick, modifier)
}

@Composable
private fun SearchRow(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
) {
    // clickable comes before padding, so the touch target and ripple cover the padded area across
    // the full width.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // spacedBy puts the 16 dp gap only between children, so a row without an icon starts its
        // text right at the padding.
        icon?.invoke()
        Text(label, color = Theme.colors.text.onLight, style = Theme.typography.copy.m.regular)
    }
}
