/*
 * Serializes a crash-report opt-in state to JSON and writes it through a buffered writer, which is
 * returned flushed but not closed.
 */
package com.ralnenix.ogkit.base

import com.ralnenix.ogkit.base.firebase.CrashReportOptInState
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.BufferedWriter
import java.io.OutputStream

suspend fun writeCrashReportOptInState(optInState: CrashReportOptInState, output: OutputStream): BufferedWriter {
    val value = Json.encodeToString(optInState)
    return output.writer().buffered().apply {
        write(value)
        flush()
    }
}
