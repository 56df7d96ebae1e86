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
}
