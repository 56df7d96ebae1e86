package com.ralnenix.appkit.tracking.event

/** The generic part of every event's description: the event's name. */
public fun describe(event: OGEvent): Map<String, Any?> = mapOf("event" to event::class.simpleName)

internal fun OGEvent.describeEvent(): Map<String, Any?> = describe(this)
