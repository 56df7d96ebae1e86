package com.ralnenix.blossom.base.network

import android.content.Context
import android.webkit.WebSettings

/**
 * Provides the system WebView's default user-agent string.
 */
class WebViewDefaultUserAgentProvider(private val context: Context) {
    fun getDefaultUserAgent(): String = WebSettings.getDefaultUserAgent(context)
}
