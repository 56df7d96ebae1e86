package com.ralnenix.ogkit.tracking.api

import android.content.Context
import java.util.Locale

/** The app's tracking services, one of each class, created together at start. */
class Tracking(val services: List<TrackingService>) {
    /** The environment the services track in, as last handed over by the environment supervision. */
    var environment: TrackingData? = null
        private set

    /** Takes the new environment; [previous] is the one before it (null the first time). */
    fun updateEnvironment(context: Context, previous: TrackingData?, current: TrackingData) {
        environment = current
    }
}

/** The tenant's locale, the shop's web base URL and whether basic auth is on. */
data class TrackingData(val locale: Locale, val webUrl: String, val isBasicAuthEnabled: Boolean)
