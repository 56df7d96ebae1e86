/*
 * Keeps the last reported URL and user agent in two state flows that start as null. Writers use
 * the setters, and readers observe the read-only views.
 */
package com.ralnenix.ogkit.web

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The URL and user agent of the web screen shown last, for diagnostics. */
class WebDiagnosticsRepositoryImpl {
    private val _currentUrl = MutableStateFlow<String?>(null)
    val currentUrl: StateFlow<String?> = _currentUrl.asStateFlow()

    private val _currentUserAgent = MutableStateFlow<String?>(null)
    val currentUserAgent: StateFlow<String?> = _currentUserAgent.asStateFlow()

    fun setCurrentUrl(url: String?) {
        // StateFlow skips equal values, so setting the same URL again does not notify collectors.
        _currentUrl.value = url
    }

    fun setCurrentUserAgent(userAgent: String?) {
        _currentUserAgent.value = userAgent
    }
}
