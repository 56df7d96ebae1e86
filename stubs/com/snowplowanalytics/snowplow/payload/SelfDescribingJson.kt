// Stand-in for Snowplow's SelfDescribingJson (snowplow-android-tracker, not served): a schema and
// its data.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?)
