// Stand-in for the Airship SDK's AttributeEditor (com.urbanairship.android:urbanairship-core, not served by the
// registry): the changes are kept until apply() writes them into the channel's or contact's attributes.
package com.urbanairship.channel

import java.util.Date

class AttributeEditor internal constructor(private val target: MutableMap<String, Any>) {
    private val changes = mutableListOf<Pair<String, Any?>>()

    fun setAttribute(key: String, value: String) = apply { changes += key to value }

    fun setAttribute(key: String, value: Long) = apply { changes += key to value }

    fun setAttribute(key: String, value: Double) = apply { changes += key to value }

    fun setAttribute(key: String, value: Date) = apply { changes += key to value }

    fun removeAttribute(key: String) = apply { changes += key to null }

    fun apply() {
        changes.forEach { (key, value) -> if (value == null) target -= key else target[key] = value }
        changes.clear()
    }
}
