/*
 * Runs at app startup to keep Firebase Crashlytics and Performance collection switched to match
 * FirebaseRepository's flows, and to pass cached log messages on to Crashlytics. Each job is a
 * separate coroutine in the shared scope. Each one keeps collecting for as long as that scope
 * lives, so later setting changes take effect without a restart.
 */
package com.ralnenix.ogkit.base.firebase

import android.content.Context
import androidx.startup.Initializer
import com.ralnenix.ogkit.base.getCoroutineScope
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.perf.FirebasePerformance
import com.ralnenix.ogkit.base.koin.KoinInitializer
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FirebaseInitializer : Initializer<Unit>, KoinComponent {
    override fun create(context: Context) {
        val repository: FirebaseRepository by inject()
        val scope = getCoroutineScope()
        val firebasePerformance = FirebasePerformance.getInstance()
        scope.launch {
            repository.crashlyticsCollectionEnabledFlow.collect { enabled ->
                Firebase.crashlytics.setCrashlyticsCollectionEnabled(enabled)
            }
        }
        // Performance follows the same values as Crashlytics, because the repository exposes the
        // Crashlytics flow under this name.
        scope.launch {
            repository.performanceCollectionEnabledFlow.collect { enabled ->
                firebasePerformance.isPerformanceCollectionEnabled = enabled
            }
        }
        scope.launch {
            val crashlytics: FirebaseCrashlytics = Firebase.crashlytics
            // Forward cached log messages to Crashlytics only while logging is enabled.
            CachingTimberTree.logs.collect { message ->
                if (repository.loggingEnabledFlow.value) {
                    crashlytics.log(message)
                }
            }
        }
    }

    /**
     * Koin must be started before create runs, because the repository is injected from it.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(KoinInitializer::class.java)
    }
}
