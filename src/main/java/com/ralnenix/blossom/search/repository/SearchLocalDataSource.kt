package com.ralnenix.blossom.search.repository

import com.ralnenix.blossom.search.ui.SearchItem
import kotlinx.coroutines.flow.Flow

/** The stored search history. */
interface SearchLocalDataSource {
    /** The searches, the latest first. */
    val history: Flow<List<SearchItem>>

    suspend fun addToHistory(item: SearchItem)

    suspend fun clearHistory()
}
