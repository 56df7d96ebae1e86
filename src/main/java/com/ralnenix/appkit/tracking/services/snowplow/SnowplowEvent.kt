package com.ralnenix.appkit.tracking.services.snowplow

import com.ralnenix.appkit.tracking.services.ServiceEvent

/** An event as the Snowplow service sends it. */
public sealed interface SnowplowEvent : ServiceEvent {
    public data class ScreenView(val name: String, val title: String?) : SnowplowEvent

    public data class SelfDescribing(val schema: String, val data: Map<String, Any?>) : SnowplowEvent
}
