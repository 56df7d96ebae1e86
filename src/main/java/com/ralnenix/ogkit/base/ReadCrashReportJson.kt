/*
 * Decodes the crash report opt-in state from its DataStore file as JSON and reports malformed
 * content as data corruption.
 */
package com.ralnenix.ogkit.base

import androidx.datastore.core.CorruptionException
import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import java.io.FileInputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

internal fun readCrashReportJson(input: FileInputStream): CrashReportOptInState = try {
    Json.decodeFromString(CrashReportOptInState.serializer(), input.bufferedReader().readText())
} catch (e: SerializationException) {
    Timber.e(e, "Error with local json")
    // In the crash_report store, this exception triggers its ReplaceFileCorruptionHandler, which
    // resets the file to a default state.
    throw CorruptionException("Error with local json", e)
}
