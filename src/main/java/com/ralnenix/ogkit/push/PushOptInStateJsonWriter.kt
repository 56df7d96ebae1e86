/*
 * Encodes the state to JSON with the default Json configuration and writes it to the given stream
 * on the IO dispatcher, returning the flushed writer.
 */
package com.ralnenix.ogkit.push

import com.ralnenix.ogkit.push.data.SavedPushOptInState

import java.io.BufferedWriter
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal suspend fun writePushOptInState(pushOptInState: SavedPushOptInState, output: OutputStream): BufferedWriter {
    return withContext(Dispatchers.IO) {
        val json = Json.encodeToString(
            SavedPushOptInState.serializer(),
            pushOptInState
        )
        output.bufferedWriter().also { writer ->
            writer.write(json)
            // The stream is not closed here, so without this flush the buffered text could stay in
            // the writer.
            writer.flush()
        }
    }
}
