package com.ralnenix.ogkit.base.tenant

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.first

/**
 * Carries the tenant of the older "environment" store over to the "tenant_id" store, once, while
 * no tenant id is stored. An environment that names no known tenant is not carried over.
 */
class EnvironmentToTenantDataStoreMigration(
    private val environmentDataStore: DataStore<String?>,
    private val tenantsProvider: AssetsFilesTenantsProvider,
) : DataMigration<String?> {
    override suspend fun shouldMigrate(currentData: String?): Boolean = currentData == null

    override suspend fun migrate(currentData: String?): String? =
        tenantsProvider.findTenantById(environmentDataStore.data.first())?.identifier ?: currentData

    override suspend fun cleanUp() {}
}
