// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid; its firebase-common is not
// served by the registry): the app's instance id and its push token, made once per process.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {
    private val result = object : InstanceIdResult {
        override val id = UUID.randomUUID().toString()
        override val token = "$id:${UUID.randomUUID()}"
    }

    fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(result)

    companion object {
        private val default by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = default
    }
}

interface InstanceIdResult {
    val id: String
    val token: String
}
