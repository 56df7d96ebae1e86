// Stand-in for Firebase Remote Config (not served by the registry): hands back the values set on it
// (setDefaultsAsync, or a test's setRemoteValues as a fetch from the console would); no server.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private var fetched = emptyMap<String, String>()
    private var active = emptyMap<String, String>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.putAll(values.mapValues { it.value.toString() })
        return Task(null)
    }

    /** What the console holds; the next fetchAndActivate makes it active. */
    fun setRemoteValues(values: Map<String, String>) {
        fetched = values
    }

    /** Completes with true if the fetched values changed the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = fetched != active
        active = fetched
        return Task(changed)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
