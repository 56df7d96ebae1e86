package com.ralnenix.blossom.search.api

/** Clears the stored search history (settings' "remove history" entry). */
interface SearchHistoryClear {
    suspend fun clearHistory()
}
