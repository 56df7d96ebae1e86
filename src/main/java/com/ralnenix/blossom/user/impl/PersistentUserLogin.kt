package com.ralnenix.blossom.user.impl

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The login as [store] keeps it; logged out until the store is read. */
class PersistentUserLogin(private val store: DataStore<PersistableUserLogin>, scope: CoroutineScope) {
    val login: StateFlow<Boolean> = store.data.map { it.login }.stateIn(scope, SharingStarted.Eagerly, false)

    suspend fun update(login: Boolean) {
        store.updateData { it.copy(login = login) }
    }
}
