package com.ralnenix.ogkit.tracking.api

import android.net.Uri

abstract class OpenExternalEvent(uri: Uri) : TrackingEvent {
    override val params: Map<String, String> = uri.removeQueryParams().toString().let {
        // A missing host or path is sent as the literal "empty", never null.
        mapOf(
            "url" to it,
            "host" to (uri.host ?: "empty"),
            "path" to (uri.path ?: "empty")
        )
    }

    /** A link opened in a custom tab. */
    class CustomTab(uri: Uri) : OpenExternalEvent(uri) {
        override val name: String = "open_custom_tab"
    }

    /** A link handed to the browser. */
    class Browser(uri: Uri) : OpenExternalEvent(uri) {
        override val name: String = "open_browser"
    }
}
