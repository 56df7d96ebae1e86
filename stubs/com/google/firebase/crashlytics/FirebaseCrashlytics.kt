// Stand-in for Firebase Crashlytics (not served by the registry): keeps the collection switch and
// the log lines that the app hands it; sends nothing.
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

class FirebaseCrashlytics private constructor() {
    var isCrashlyticsCollectionEnabled: Boolean = true
        private set

    val logs = mutableListOf<String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    fun log(message: String) {
        logs += message
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
