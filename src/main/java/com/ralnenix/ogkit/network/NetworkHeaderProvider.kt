package com.ralnenix.ogkit.network

import okhttp3.Request

/**
 * Adds the app's headers to every request of the shared OkHttpClient.
 */
interface NetworkHeaderProvider {
    fun addHeaders(request: Request): Request
}
