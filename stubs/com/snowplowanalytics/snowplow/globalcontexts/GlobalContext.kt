// Stand-in for Snowplow's GlobalContext (snowplow-android-tracker, not served): static entities
// attached to every event.
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class GlobalContext(val staticContexts: List<SelfDescribingJson>)
