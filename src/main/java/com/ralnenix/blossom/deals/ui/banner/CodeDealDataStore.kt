package com.ralnenix.blossom.deals.ui.banner

import androidx.datastore.core.DataStore
import com.ralnenix.appkit.deals.model.Deal
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class CodeDealDataStore(
    private val dataStore: DataStore<Map<String, Instant>>,
) {

    suspend fun getLatestAvailableDealCode(): String? {
        // Null when no code was ever stored; otherwise the key with the newest timestamp. Storing
        // a code again refreshes its time.
        return dataStore.data.first().maxByOrNull { it.value }?.key
    }

    suspend fun makeCodeDealAvailable(code: Deal.Code) {
        // Remembers when the code became available, so the newest one can be looked up later
        dataStore.updateData { codes -> codes + (code.code to Clock.System.now()) }
    }
}
