package com.ralnenix.blossom.search.repository

import com.ralnenix.blossom.search.repository.data.shortcuts.Shortcut
import com.ralnenix.blossom.search.ui.SearchItem
import kotlinx.coroutines.flow.Flow

/** Suggestions, history and shortcuts of the search screen. */
interface SearchRepository {
    val history: Flow<List<SearchItem>>

    val shortcuts: Flow<List<Shortcut>>

    /** The suggestions for [query], in the API's order. */
    suspend fun getSuggestions(query: String): List<SearchItem>

    suspend fun addToHistory(item: SearchItem)

    suspend fun clearHistory()
}
