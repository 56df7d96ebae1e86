package com.ralnenix.ogkit.tracking.api.consent

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Reads and writes the stored tracking consent. */
class TrackingConsentLocalDataSource(private val dataStore: DataStore<TrackingConsentState>) {
    val trackingConsentState: Flow<TrackingConsentState> get() = dataStore.data

    suspend fun setGlobalConsent(consent: Boolean) {
        dataStore.updateData { it.copy(globalConsent = consent) }
    }

    suspend fun setServiceConsent(serviceName: String, consent: Boolean) {
        dataStore.updateData { it.copy(serviceConsents = it.serviceConsents + (serviceName to consent)) }
    }
}

/** The user's tracking consent that the services follow, with the scope they collect it in. */
class TrackingConsent(
    val coroutineScope: CoroutineScope,
    val trackingConsentLocalDataSource: TrackingConsentLocalDataSource,
)
