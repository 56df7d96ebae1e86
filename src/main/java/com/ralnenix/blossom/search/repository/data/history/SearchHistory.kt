package com.ralnenix.blossom.search.repository.data.history

import com.ralnenix.blossom.search.ui.SearchItem
import kotlinx.serialization.Serializable

/** The stored searches, the latest first. */
@Serializable
data class SearchHistory(val entries: List<SearchHistoryItem>)

/** One search of the history: a typed query (a keyword) or a picked suggestion. */
@Serializable
data class SearchHistoryItem(val item: SearchItem)
