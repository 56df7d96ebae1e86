/*
 * Converts the configured rectangle into a Maps LatLngBounds, reading the current configuration on
 * every call.
 */
package com.ralnenix.blossom.storefinder.data

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow

/** The map's configured area. */
class StoreFinderBounds(private val config: StateFlow<StoreFinderFeatureConfiguration>) {
    /**
     * LatLngBounds rejects a south-west latitude above the north-east one; the defaults, 47.27 and
     * 55.06, satisfy that.
     */
    fun configBounds(): LatLngBounds = with(config.value.bounds) {
        LatLngBounds(LatLng(southWestLat, southWestLon), LatLng(northEastLat, northEastLon))
    }
}
