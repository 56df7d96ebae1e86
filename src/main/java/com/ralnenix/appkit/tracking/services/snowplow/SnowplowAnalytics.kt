package com.ralnenix.appkit.tracking.services.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

/**
 * Hands the tracking hub's Snowplow events and global context to the Snowplow tracker.
 */
public class SnowplowAnalytics internal constructor(context: Context) {
    private val tracker = Snowplow.createTracker(context, NAMESPACE, "")

    public fun logEvent(event: SnowplowEvent) {
        tracker.track(
            when (event) {
                is SnowplowEvent.ScreenView -> ScreenView(listOfNotNull(event.name, event.title).joinToString("_"))
                is SnowplowEvent.SelfDescribing -> SelfDescribing(event.schema, event.data)
            },
        )
    }

    /** Replaces the whole global context, so entries left out of [parameters] stop being attached. */
    public fun setGlobalContext(parameters: List<GlobalContextParameter>) {
        tracker.globalContexts.remove(GLOBAL_CONTEXT_TAG)
        tracker.globalContexts.add(GLOBAL_CONTEXT_TAG, GlobalContext(parameters.map { SelfDescribingJson(it.schema, it.data) }))
    }

    private companion object {
        const val NAMESPACE = "ogAppKit"
        const val GLOBAL_CONTEXT_TAG = "ogAppKitGlobalContext"
    }
}
