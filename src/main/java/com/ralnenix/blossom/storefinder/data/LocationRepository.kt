/*
 * Returns a location the system already holds, without asking for a new fix, or null.
 */
package com.ralnenix.blossom.storefinder.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/** The device's last known location, while the location permission is granted. */
class LocationRepository(private val context: Context) {
    val lastLocation: Location?
        get() {
            // Either fine or coarse permission is enough; it gives up only when both are missing.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
            val manager = context.getSystemService(LocationManager::class.java) ?: return null
            // Enabled providers are tried in the order LocationManager lists them, and the first
            // one with any cached fix wins. That fix is not necessarily the most recent, and the
            // result is null if no provider has one.
            return manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
        }
}
