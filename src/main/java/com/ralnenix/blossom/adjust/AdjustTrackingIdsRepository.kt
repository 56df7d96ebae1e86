package com.ralnenix.blossom.adjust

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The device's tracking ids, kept in [dataStore]; an empty store reads as ids that are all null.
 */
class AdjustTrackingIdsRepository(private val dataStore: DataStore<TrackingIds?>) {
    fun getTrackingIds(): Flow<TrackingIds> = dataStore.data.map { it ?: TrackingIds() }

    suspend fun updateTrackingIds(update: TrackingIds.() -> TrackingIds) {
        dataStore.updateData { (it ?: TrackingIds()).update() }
    }
}
