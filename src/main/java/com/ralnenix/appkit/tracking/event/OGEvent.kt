package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Represents a tracking event.
 */
@Serializable
public sealed interface OGEvent {

    /**
     * Star-projected map: callers can read keys and values only as Any?.
     */
    public fun describe(): Map<*, *>
}
