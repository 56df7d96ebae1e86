// Stand-in for the Airship SDK's Contact (com.urbanairship.android:urbanairship-core, not served by the
// registry): the identified named user, the contact's attributes and tag groups, in memory.
package com.urbanairship.contact

import com.urbanairship.channel.AttributeEditor

class Contact internal constructor() {
    var namedUserId: String? = null
        private set

    val attributes: MutableMap<String, Any> = mutableMapOf()

    val tagGroups: MutableMap<String, Set<String>> = mutableMapOf()

    fun identify(namedUserId: String) {
        this.namedUserId = namedUserId
    }

    /** A new anonymous contact: the named user, attributes and tags are gone. */
    fun reset() {
        namedUserId = null
        attributes.clear()
        tagGroups.clear()
    }

    fun editAttributes(): AttributeEditor = AttributeEditor(attributes)

    fun editTagGroups(): TagGroupsEditor = TagGroupsEditor(tagGroups)
}

class TagGroupsEditor internal constructor(private val target: MutableMap<String, Set<String>>) {
    private val changes = mutableMapOf<String, Set<String>>()

    fun setTags(group: String, tags: Set<String>) = apply { changes[group] = tags }

    fun apply() {
        target += changes
        changes.clear()
    }
}
