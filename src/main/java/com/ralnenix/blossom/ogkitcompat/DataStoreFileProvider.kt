/*
 * Gives a Context and file name, and returns the DataStore file for that name on each call.
 */
package com.ralnenix.blossom.ogkitcompat

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

class DataStoreFileProvider(
    private val context: Context,
    private val fileName: String
) : () -> File {

    override fun invoke(): File = context.dataStoreFile(fileName)
}
