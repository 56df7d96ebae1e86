package com.ralnenix.blossom.web

import android.webkit.JavascriptInterface
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The bridge a shop page's script talks to: `window.OGWebBridge.postMessage(json)`. Messages are
 * handed on as they come, on [coroutineScope]; reading them is the parser's part.
 */
class OGWebBridge(
    private val coroutineScope: CoroutineScope,
    val baseUrl: StateFlow<*>,
) : JavaScriptInterface {
    override val name: String = "OGWebBridge"

    private val _messages = MutableSharedFlow<String>()
    val messages: SharedFlow<String> = _messages.asSharedFlow()

    // Called on the web view's JavaScript thread.
    @JavascriptInterface
    fun postMessage(message: String) {
        coroutineScope.launch { _messages.emit(message) }
    }
}
