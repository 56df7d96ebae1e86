package com.ralnenix.ogkit.network

/**
 * Provides the user-agent string of the app.
 */
interface UserAgentProvider {
    fun getUserAgent(): String
}
