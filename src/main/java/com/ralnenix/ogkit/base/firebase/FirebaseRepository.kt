package com.ralnenix.ogkit.base.firebase

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class FirebaseRepository(
    loggingSettings: StateFlow<Boolean?>,
    scope: CoroutineScope,
    val crashReportOptInStateDataStore: DataStore<CrashReportOptInState>
) {
    /**
     * On only when crash reports are allowed and the logging setting is not true; null counts as
     * not true. Nothing emits until both sources have a value; a late collector gets the latest.
     */
    val crashlyticsCollectionEnabledFlow: SharedFlow<Boolean> =
        combine(crashReportOptInStateDataStore.data, loggingSettings) { value, loggingSetting ->
            value.sendCrashReportsAllowed && loggingSetting != true
        }.shareIn(scope, SharingStarted.Eagerly, replay = 1)

    init {
        crashReportOptInStateDataStore.data
            .map { value -> value.sendCrashReportsAllowed }
            .stateIn(scope, SharingStarted.Eagerly, true)
    }

    /**
     * Performance follows exactly the Crashlytics flag.
     */
    val performanceCollectionEnabledFlow: SharedFlow<Boolean> =
        crashlyticsCollectionEnabledFlow

    /**
     * True if reports are allowed or logging is set true. Reads as true until both sources have
     * emitted.
     */
    val loggingEnabledFlow: StateFlow<Boolean> =
        combine(crashReportOptInStateDataStore.data, loggingSettings) { value, loggingSetting ->
            value.sendCrashReportsAllowed || loggingSetting == true
        }.stateIn(scope, SharingStarted.Eagerly, true)
}
