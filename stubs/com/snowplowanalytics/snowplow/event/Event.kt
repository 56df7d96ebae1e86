// Stand-in for Snowplow's event types (snowplow-android-tracker, not served): a screen view and a
// self-describing event, as the tracker takes them.
package com.snowplowanalytics.snowplow.event

interface Event

class ScreenView(val name: String) : Event

class SelfDescribing(val schema: String, val payload: Map<String, Any?>) : Event
