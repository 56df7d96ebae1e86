package com.ralnenix.appkit.tracking.services.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics as SdkAnalytics

/**
 * Hands the tracking hub's Firebase events, consent and default parameters to the Firebase
 * Analytics SDK.
 */
public class FirebaseAnalytics internal constructor(context: Context) {
    private val sdk = SdkAnalytics.getInstance(context)

    public fun setAnalyticsCollection(enabled: Boolean) {
        sdk.setAnalyticsCollectionEnabled(enabled)
    }

    public fun setAnalyticsConsent(consent: Map<ConsentType, ConsentStatus>) {
        sdk.setConsent(consent.entries.associate { (type, status) -> SdkAnalytics.ConsentType.valueOf(type.name) to SdkAnalytics.ConsentStatus.valueOf(status.name) })
    }

    public fun logEvent(event: FirebaseEvent) {
        sdk.logEvent(event.name, event.params.toBundle())
    }

    public fun setDefaultParameters(parameters: Map<String, Any?>) {
        sdk.setDefaultEventParameters(parameters.toBundle())
    }
}

/** Numbers and flags keep their type, item lists become bundles; other values go as text, null as null. */
private fun Map<String, Any?>.toBundle(): Bundle = Bundle().also { bundle ->
    forEach { (key, value) ->
        when (value) {
            null -> bundle.putString(key, null)
            is Long -> bundle.putLong(key, value)
            is Int -> bundle.putLong(key, value.toLong())
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putDouble(key, value.toDouble())
            is Boolean -> bundle.putBoolean(key, value)
            // Firebase takes an event's items as an array of bundles.
            is List<*> -> bundle.putParcelableArray(key, value.map { @Suppress("UNCHECKED_CAST") (it as Map<String, Any?>).toBundle() }.toTypedArray())
            else -> bundle.putString(key, value.toString())
        }
    }
}
