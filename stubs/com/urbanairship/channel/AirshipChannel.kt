// Stand-in for the Airship SDK's AirshipChannel (com.urbanairship.android:urbanairship-core, not served by the
// registry): the channel id that registration gives (made at take-off), its listeners, and the channel's tags
// and attributes in memory; nothing is sent to Airship.
package com.urbanairship.channel

import java.util.UUID

class AirshipChannel internal constructor() {
    var id: String? = UUID.randomUUID().toString()
        private set

    val tags: MutableSet<String> = mutableSetOf()

    val attributes: MutableMap<String, Any> = mutableMapOf()

    private val listeners = mutableListOf<AirshipChannelListener>()

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners += listener
    }

    /** A new registration, as Airship's server gives one: every listener hears the new id. */
    fun register(channelId: String) {
        id = channelId
        listeners.toList().forEach { it.onChannelCreated(channelId) }
    }

    fun editAttributes(): AttributeEditor = AttributeEditor(attributes)

    fun editTags(block: TagEditor.() -> Unit) {
        TagEditor(tags).apply(block)
    }
}

fun interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}

class TagEditor internal constructor(private val tags: MutableSet<String>) {
    fun addTag(tag: String) = apply { tags += tag }

    fun removeTag(tag: String) = apply { tags -= tag }
}
