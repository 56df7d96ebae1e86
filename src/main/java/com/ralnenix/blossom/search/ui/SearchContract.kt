package com.ralnenix.blossom.search.ui

import com.ralnenix.blossom.search.api.SearchCustomActionData
import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut

/** What the search screen shows and what it sends to [SearchViewModel]. */
object SearchContract {

    /**
     * The search bar, the suggestions for its query and, before anything is typed, the custom action,
     * the shortcuts and the history.
     */
    data class State(
        val searchBarState: SearchBarState = SearchBarState(isActive = true),
        val suggestions: List<SearchItem> = emptyList(),
        val history: List<SearchItem> = emptyList(),
        val shortcuts: List<Shortcut> = emptyList(),
        val customAction: SearchCustomActionData? = null,
        val showPrices: Boolean = true,
    )

    sealed interface Intent {
        data object ScreenOpened : Intent
        data class QueryChanged(val query: String) : Intent
        data object ClearQuery : Intent
        data object Submit : Intent
        data class SuggestionClicked(val item: SearchItem) : Intent
        data class HistoryClicked(val item: SearchItem) : Intent
        data object ClearHistory : Intent
        data class ShortcutClicked(val shortcut: Shortcut) : Intent
        data class UrlClicked(val url: String) : Intent
        data object Back : Intent
    }

    sealed interface Effect {
        data object HideKeyboard : Effect
        data object NavigateBack : Effect
    }
}
