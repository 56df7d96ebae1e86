/*
 * Reads the whole stream as text on the IO dispatcher and decodes it into SavedPushOptInState with
 * the default Json configuration.
 */
package com.ralnenix.ogkit.push

import androidx.datastore.core.CorruptionException

import com.ralnenix.ogkit.push.data.SavedPushOptInState

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import timber.log.Timber

internal suspend fun readPushOptInState(input: InputStream): SavedPushOptInState {
    return withContext(Dispatchers.IO) {
        try {
            // The default Json instance rejects unknown keys, so a file with an extra field also
            // fails here.
            Json.decodeFromString(SavedPushOptInState.serializer(), input.bufferedReader().readText())
        } catch (serializationException: SerializationException) {
            Timber.e("Error with local json", serializationException)
            // Rethrowing as CorruptionException reports an unreadable file in the form DataStore
            // uses for corrupt data.
            throw CorruptionException("Error with local json", serializationException)
        }
    }
}
