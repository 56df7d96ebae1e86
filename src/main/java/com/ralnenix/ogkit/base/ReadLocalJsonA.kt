/*
 * Decodes a DataStore file holding one JSON string or JSON null, logging malformed content and
 * rethrowing it as CorruptionException.
 */
package com.ralnenix.ogkit.base

import androidx.datastore.core.CorruptionException
import java.io.FileInputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber

internal fun readLocalJsonA(input: FileInputStream): String? = try {
    // The whole file is read as text: a quoted "de" gives de, and the bare literal null gives
    // null.
    Json.decodeFromString(String.serializer().nullable, input.bufferedReader().readText())
} catch (e: SerializationException) {
    Timber.e(e, "Error with local json")
    throw CorruptionException("Error with local json", e)
}
