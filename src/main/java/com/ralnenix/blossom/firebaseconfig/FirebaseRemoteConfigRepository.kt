package com.ralnenix.blossom.firebaseconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.ralnenix.ogkit.base.performance.Performance
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

/**
 * Reads values from Firebase Remote Config.
 */
class FirebaseRemoteConfigRepository(private val performance: Performance) {
    private val remoteConfig = Firebase.remoteConfig

    /**
     * Fetches and activates the remote values, then emits the one under [key] and completes. A
     * failed fetch emits the value that is active already ("" when there is none).
     */
    fun getString(key: String): Flow<String> = callbackFlow {
        val trace = performance.newTrace("FirebaseRemoteConfigRepository.fetchAndActivate", false)
        trace.start()
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            trace.stop()
            if (!task.isSuccessful) Timber.w("Remote config fetch failed, using active values")
            trySend(remoteConfig.getString(key))
            close()
        }
        awaitClose()
    }
}
