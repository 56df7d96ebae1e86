package com.ralnenix.blossom.storefinder.data

import android.location.Location
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** The shop-finder API's answer: the stores. */
@Serializable
data class StoresModel(val stores: List<Entry> = emptyList()) {

    /** A store: its address, position, phone, description and opening hours. */
    @Serializable
    data class Entry(
        val id: String = "",
        val name: String? = null,
        val street: String? = null,
        val zipCode: String? = null,
        val city: String? = null,
        val locationLat: Double = 0.0,
        val locationLon: Double = 0.0,
        val contactPhone: String? = null,
        val description: String? = null,
        val openingHoursStruct: List<OpeningHours>? = null,
    ) {
        @Transient
        private var distanceInMeters: Float? = null

        /** Keeps the distance from [location] to the store; none without a location. */
        fun setDistance(location: Location?) {
            distanceInMeters = location?.let {
                val result = FloatArray(1)
                Location.distanceBetween(it.latitude, it.longitude, locationLat, locationLon, result)
                result[0]
            }
        }

        /** The kept distance in meters; unknown distances sort last. */
        fun distance(): Float = distanceInMeters ?: Float.MAX_VALUE

        fun hasDistance(): Boolean = distanceInMeters != null
    }

    /** The opening hours of one day, e.g. "Mo" and "10:00 - 19:00". */
    @Serializable
    data class OpeningHours(val day: String = "", val hours: String = "")
}
