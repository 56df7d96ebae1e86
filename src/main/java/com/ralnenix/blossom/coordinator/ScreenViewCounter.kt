package com.ralnenix.blossom.coordinator

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable

/** Stored views per screen. */
@Serializable
data class ScreenViewCounts(val counts: Map<String, Int> = emptyMap())

/** How often each screen has been shown, kept in its own DataStore. */
class ScreenViewCounter(private val dataStore: DataStore<ScreenViewCounts>) {
    val counts: Flow<Map<String, Int>> = dataStore.data.map { it.counts }

    /** Views of all screens together. */
    val total: Flow<Int> = counts.map { it.values.sum() }

    suspend fun increment(screen: String) {
        dataStore.updateData { it.copy(counts = it.counts + (screen to (it.counts[screen] ?: 0) + 1)) }
    }
}
