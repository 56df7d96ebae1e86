// Stand-in for Firebase Remote Config (not served by the registry): hands back the values set on it
// (setDefaultsAsync, or a test's setRemoteValues as a fetch from the console would); no server.
package com.google.firebase.remoteconfig

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import java.util.concurrent.Executor

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private var fetched = emptyMap<String, String>()
    private var active = emptyMap<String, String>()

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.putAll(values.mapValues { it.value.toString() })
        return DoneTask(null)
    }

    /** What the console holds; the next fetchAndActivate makes it active. */
    fun setRemoteValues(values: Map<String, String>) {
        fetched = values
    }

    /** Completes with true if the fetched values changed the active ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = fetched != active
        active = fetched
        return DoneTask(changed)
    }

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

/**
 * A task complete when made, telling each listener at once (Play services' own tasks tell them
 * later on the main thread, which a test that waits on that thread would never let run).
 */
private class DoneTask<T>(private val value: T) : Task<T>() {
    override fun addOnCompleteListener(listener: OnCompleteListener<T>) = apply { listener.onComplete(this) }
    override fun addOnSuccessListener(listener: OnSuccessListener<in T>) = apply { listener.onSuccess(value) }
    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in T>) = addOnSuccessListener(listener)
    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in T>) = addOnSuccessListener(listener)
    override fun addOnFailureListener(listener: OnFailureListener) = this
    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener) = this
    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener) = this
    override fun getException(): Exception? = null
    override fun getResult() = value
    override fun <X : Throwable> getResult(type: Class<X>) = value
    override fun isCanceled() = false
    override fun isComplete() = true
    override fun isSuccessful() = true
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
