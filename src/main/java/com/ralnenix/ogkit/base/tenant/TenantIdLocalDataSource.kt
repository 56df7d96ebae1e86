package com.ralnenix.ogkit.base.tenant

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow

/**
 * The stored id of the selected tenant; null until a tenant has been stored.
 */
class TenantIdLocalDataSource(private val dataStore: DataStore<String?>) {
    val tenantId: Flow<String?> = dataStore.data

    suspend fun setTenantId(tenantId: String) {
        dataStore.updateData { tenantId }
    }
}
