package com.ralnenix.appkit.resources

import android.content.res.AssetManager
import java.io.IOException

/**
 * Reads the SDK's bundled resources from the app's assets.
 */
class OGResourcesImpl(private val assets: AssetManager) {
    fun getRawOrDefault(name: String, default: String): String = try {
        assets.open(name).use { it.readBytes().decodeToString() }
    } catch (e: IOException) {
        default
    }
}
