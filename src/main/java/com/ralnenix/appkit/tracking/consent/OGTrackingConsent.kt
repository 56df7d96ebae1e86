package com.ralnenix.appkit.tracking.consent

import androidx.datastore.core.DataStore
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Keeps the user's tracking consent in its DataStore. */
class OGTrackingConsentLocalDataSource(private val dataStore: DataStore<OGTrackingConsentState>) {
    val consentState: Flow<OGTrackingConsentState> get() = dataStore.data

    suspend fun update(transform: suspend (OGTrackingConsentState) -> OGTrackingConsentState) {
        dataStore.updateData(transform)
    }
}

/**
 * The user's consent as the tracking services follow it: a service's own consent where one is
 * set, else the global consent.
 */
class OGTrackingConsent(
    private val coroutineScope: CoroutineScope,
    private val localDataSource: OGTrackingConsentLocalDataSource,
) {
    fun consentForService(id: OGTrackingServiceId): Flow<Boolean> = localDataSource.consentState
        .map { it.serviceConsents[id] ?: it.globalConsent }
        .distinctUntilChanged()

    fun setGlobalConsent(consent: Boolean) {
        coroutineScope.launch { localDataSource.update { it.copy(globalConsent = consent) } }
    }

    fun setConsentsForServices(consents: Map<OGTrackingServiceId, Boolean>) {
        coroutineScope.launch { localDataSource.update(SetConsentsForServicesTransform(consents)::invoke) }
    }
}
