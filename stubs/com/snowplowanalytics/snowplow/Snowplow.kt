// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker, not
// served by the registry): createTracker hands back a tracker that keeps what the app tracks and
// its global contexts; it sends nothing to a collector.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    private val trackers = mutableMapOf<String, TrackerController>()

    @JvmStatic
    fun createTracker(context: Context, namespace: String, endpoint: String): TrackerController =
        trackers.getOrPut(namespace) { TrackerController(namespace, endpoint) }
}
