package com.ralnenix.ogkit.tracking.api

/** An event for the tracking services: its name and its parameters. */
interface TrackingEvent {
    val name: String
    val params: Map<String, String> get() = emptyMap()
}
