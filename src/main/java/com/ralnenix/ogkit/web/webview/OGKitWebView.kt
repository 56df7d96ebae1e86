package com.ralnenix.ogkit.web.webview

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.Job

/**
 * The web view of the shop's pages. [jobs] are the coroutines that work for it; whoever drops the
 * view cancels them.
 */
class OGKitWebView(context: Context) : WebView(context) {
    val jobs = mutableListOf<Job>()
}
