package com.ralnenix.ogkit.network

import okhttp3.OkHttpClient

/**
 * Last step of building the shared OkHttpClient; by default the platform's TLS settings are kept.
 */
open class SslOkHttpConfigurator {
    open fun configure(builder: OkHttpClient.Builder) {}
}
