/*
 * Supplies the DataStore file as a zero-argument function, resolving the prefix through the
 * context's dataStoreFile on each call.
 */
package com.ralnenix.ogkit.push

import android.content.Context

import androidx.datastore.dataStoreFile

import java.io.File

internal class JsonDataStoreFileProvider(
    private val applicationContext: Context,
    private val fileNamePrefix: String
) : () -> File {
    override fun invoke(): File {
        return applicationContext.dataStoreFile("$fileNamePrefix")
    }
}
