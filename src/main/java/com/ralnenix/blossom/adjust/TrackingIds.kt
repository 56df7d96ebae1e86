/*
 * Serializable device tracking IDs; any field that is missing deserializes to null.
 */
package com.ralnenix.blossom.adjust

import kotlinx.serialization.Serializable

@Serializable
data class TrackingIds(
    val adjustId: String? = null,
    val androidId: String? = null,
    val gpsId: String? = null
)
