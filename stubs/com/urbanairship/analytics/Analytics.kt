// Stand-in for the Airship SDK's Analytics and CustomEvent (com.urbanairship.android:urbanairship-core, not
// served by the registry): keeps the tracked screens and recorded events; nothing is sent.
package com.urbanairship.analytics

import java.math.BigDecimal

class Analytics internal constructor() {
    val screens = mutableListOf<String?>()

    val customEvents = mutableListOf<CustomEvent>()

    fun trackScreen(screen: String?) {
        screens += screen
    }

    fun recordCustomEvent(event: CustomEvent) {
        customEvents += event
    }
}

data class CustomEvent(val eventName: String, val eventValue: BigDecimal?, val transactionId: String?)
