/*
 * Runs one coroutine per service name in the consent's scope, passing that service's effective
 * consent to a callback on each change.
 */
package com.ralnenix.ogkit.tracking.api.consent

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal inline fun TrackingConsent.collectConsentForService(
    serviceName: String,
    noinline onConsent: suspend (Boolean) -> Unit,
) {
    // The service's own entry wins over the global flag: {a=true} with global false gives a true,
    // others false.
    coroutineScope.launch {
        trackingConsentLocalDataSource
            .trackingConsentState
            .map { state -> state.serviceConsents[serviceName] ?: state.globalConsent }
            .distinctUntilChanged()
            .collect { onConsent(it) }
    }
}

internal inline fun TrackingConsent.collectConsentsForServices(
    serviceNames: List<String>,
    noinline onConsent: suspend (serviceName: String, consent: Boolean) -> Unit,
) {
    serviceNames.forEach { serviceName ->
        collectConsentForService(serviceName) { onConsent(serviceName, it) }
    }
}
