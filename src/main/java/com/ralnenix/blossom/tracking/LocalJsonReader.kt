package com.ralnenix.blossom.tracking

import androidx.datastore.core.CorruptionException
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.InputStream
import java.util.UUID

suspend fun readLocalJson(input: InputStream): UUID {
    try {
        return UUID.fromString(Json.decodeFromString<String>(input.bufferedReader().readText()))
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "Error with local json")
        // Only decode errors (a SerializationException or a malformed UUID) become
        // CorruptionException, which DataStore hands to its corruption handler; read errors
        // propagate unchanged.
        throw CorruptionException("Error with local json", e)
    }
}
