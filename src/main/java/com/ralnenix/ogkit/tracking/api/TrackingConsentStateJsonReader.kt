/*
 * Decodes the stream's full text as JSON into a consent state, logging any serialization failure.
 */
package com.ralnenix.ogkit.tracking.api

import androidx.datastore.core.CorruptionException
import com.ralnenix.ogkit.tracking.api.consent.TrackingConsentState
import java.io.FileInputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

internal class TrackingConsentStateJsonReader(
    private val input: FileInputStream,
) {

    fun read(): TrackingConsentState = try {
        Json.decodeFromString<TrackingConsentState>(input.bufferedReader().readText())
    } catch (e: SerializationException) {
        Timber.e(e, "Error with local json")
        // DataStore treats CorruptionException as a corrupt file, so a registered corruption
        // handler can replace it.
        throw CorruptionException("Error with local json", e)
    }
}
