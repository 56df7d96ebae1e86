/*
 * Wraps a pair of JSON read and write functions in a Serializer and delegates every DataStore
 * member to the store that DataStoreFactory creates for the given file.
 */
package com.ralnenix.ogkit.push

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** A DataStore of one JSON file that [fileProvider] gives, read and written by [jsonReader] and [jsonWriter]. */
internal class JsonDataStore<T>(
    fileProvider: () -> File,
    initializationValue: T,
    jsonReader: suspend (InputStream) -> T,
    jsonWriter: suspend (T, OutputStream) -> Any,
) : DataStore<T> by DataStoreFactory.create(
    serializer = object : Serializer<T> {
        /**
         * DataStore reports this value while the file does not exist yet.
         */
        override val defaultValue = initializationValue

        override suspend fun readFrom(input: InputStream) = jsonReader(input)

        override suspend fun writeTo(t: T, output: OutputStream) {
            // The writer's return value is dropped; only its output stream counts.
            jsonWriter(t, output)
        }
    },
    produceFile = fileProvider,
)
