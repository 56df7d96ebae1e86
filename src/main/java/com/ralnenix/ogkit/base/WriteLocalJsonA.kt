/*
 * Encodes a nullable String as JSON and writes it to the stream, the inverse of the local JSON
 * readers.
 */
package com.ralnenix.ogkit.base

import java.io.BufferedWriter
import java.io.OutputStream
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal fun writeLocalJsonA(t: String?, output: OutputStream): BufferedWriter {
    val inputAsString = Json.encodeToString(String.serializer().nullable, t)
    return output.bufferedWriter().apply {
        write(inputAsString)
        // Flushes the writer but does not close it; the returned writer still wraps the stream.
        flush()
    }
}
