/*
 * Mirrors the stored user record as a state flow and writes new records back to the same store.
 */
package com.ralnenix.blossom.user.impl

import androidx.datastore.core.DataStore
import com.ralnenix.blossom.user.api.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The user's data as [store] keeps it; null until the store is read. */
class PersistentUserInfo(private val store: DataStore<PersistableUserInfo>, scope: CoroutineScope) {
    /**
     * Eager sharing starts reading the store when the object is built; the first read then
     * replaces the null start value.
     */
    val userInfo: StateFlow<UserInfo?> = store.data.map { it.userInfo }.stateIn(scope, SharingStarted.Eagerly, null)

    suspend fun update(userInfo: UserInfo?) {
        // Replaces the whole stored record without reading the old one.
        store.updateData { PersistableUserInfo(userInfo) }
    }
}
