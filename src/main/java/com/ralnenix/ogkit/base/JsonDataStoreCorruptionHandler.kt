package com.ralnenix.ogkit.base

import androidx.datastore.core.CorruptionException

/**
 * Handles JSON DataStore corruption by returning null.
 */
public class JsonDataStoreCorruptionHandler : (CorruptionException) -> Any? {
    /**
     * Every corruption yields null; the exception itself is neither logged nor rethrown.
     */
    override fun invoke(exception: CorruptionException): Any? = null
}
