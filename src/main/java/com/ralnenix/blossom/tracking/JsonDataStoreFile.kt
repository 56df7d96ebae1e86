/*
 * Wraps a file name as a function that returns the matching DataStore file from the context on
 * each call.
 */
package com.ralnenix.blossom.tracking

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal class JsonDataStoreFile(
    private val context: Context,
    private val fileName: String
) : () -> File {
    override fun invoke(): File {
        return context.dataStoreFile(fileName)
    }
}
