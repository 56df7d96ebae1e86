/*
 * Reads an installation id from a DataStore and, when it equals Uuid.NIL's text, stores and
 * returns a random UUID instead.
 */
package com.ralnenix.appkit.base.util

import androidx.datastore.core.DataStore
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.first

class InstallationIdProviderImpl(
    private val dataStore: DataStore<String>
) {
    @OptIn(ExperimentalUuidApi::class)
    suspend fun getOrCreateInstallationId(): String {
        val installationId = dataStore.data.first()
        // Any other stored text is returned unchanged, with no write.
        if (installationId != Uuid.NIL.toString()) return installationId
        return dataStore.updateData {
            Uuid.random().toString()
        }
    }
}
