package com.ralnenix.ogkit.web.webview

/**
 * An object that the web view hands to its pages' scripts under [name]; its methods annotated with
 * android.webkit.JavascriptInterface are the ones a page can call.
 */
interface JavaScriptInterface {
    val name: String
}
