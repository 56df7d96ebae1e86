package com.ralnenix.blossom.search.repository.local

import androidx.datastore.core.DataStore
import com.ralnenix.blossom.search.repository.SearchLocalDataSource
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.blossom.search.repository.data.history.SearchHistory
import com.ralnenix.blossom.search.repository.data.history.SearchHistoryItem
import com.ralnenix.blossom.search.ui.SearchItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The history in its DataStore: a search goes to the top, an earlier equal one is dropped, and only
 * the configured number of searches is kept.
 */
class SearchLocalDataSourceImpl(
    private val dataStore: DataStore<SearchHistory>,
    private val config: StateFlow<SearchFeatureConfig>,
) : SearchLocalDataSource {

    override val history: Flow<List<SearchItem>> = dataStore.data.map { history -> history.entries.map { it.item } }

    override suspend fun addToHistory(item: SearchItem) {
        dataStore.updateData { history ->
            val entries = listOf(SearchHistoryItem(item)) + history.entries.filterNot { it.item == item }
            SearchHistory(entries.take(config.value.maxHistoryEntries))
        }
    }

    override suspend fun clearHistory() {
        dataStore.updateData { SearchHistory(emptyList()) }
    }
}
