package com.ralnenix.blossom.coordinator

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable

/** A stored count of an event; a missing file counts 0. */
@Serializable
data class PersistableEventCount(val count: Int = 0)

/** How often the app has started, kept in its own DataStore. */
class AppStartCounter(private val dataStore: DataStore<PersistableEventCount>) {
    val count: Flow<Int> = dataStore.data.map { it.count }

    suspend fun increment() {
        dataStore.updateData { it.copy(count = it.count + 1) }
    }
}
