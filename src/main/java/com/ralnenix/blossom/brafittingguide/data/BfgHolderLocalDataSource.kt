/*
 * Holds two DataStores. Each read takes the store's current value once, with no observation. Each
 * write replaces the whole value. Before anything is stored, the defaults given at construction
 * are returned.
 */
package com.ralnenix.blossom.brafittingguide.data

import androidx.datastore.core.DataStore
import com.ralnenix.blossom.brafittingguide.entities.BfgConfig
import com.ralnenix.blossom.brafittingguide.entities.SelectionProgress
import kotlinx.coroutines.flow.first

/** The guide's stored selection ("bfg-holder") and the last sizes and categories of the API ("bfg-config"). */
class BfgHolderLocalDataSource(
    private val holderStore: DataStore<SelectionProgress>,
    private val configStore: DataStore<BfgConfig?>,
) {
    /**
     * first() suspends until the store has read its file and gives the stored selection, or the
     * default when none exists.
     */
    suspend fun getProgress(): SelectionProgress = holderStore.data.first()

    suspend fun setProgress(progress: SelectionProgress) {
        // The old value is ignored, so every write replaces the whole selection.
        holderStore.updateData { progress }
    }

    suspend fun getConfig(): BfgConfig? = configStore.data.first()

    suspend fun setConfig(config: BfgConfig) {
        configStore.updateData { config }
    }
}
