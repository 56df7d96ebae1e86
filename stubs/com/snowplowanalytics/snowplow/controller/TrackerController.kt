// Stand-in for the Snowplow tracker controller (snowplow-android-tracker, not served): keeps every
// tracked event.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.Event
import java.util.UUID

class TrackerController internal constructor(val namespace: String, val endpoint: String) {
    val globalContexts = GlobalContextsController()

    val trackedEvents = mutableListOf<Event>()

    fun track(event: Event): UUID? {
        trackedEvents += event
        return UUID.randomUUID()
    }
}
