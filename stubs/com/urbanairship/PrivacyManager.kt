// Stand-in for the Airship SDK's PrivacyManager (com.urbanairship.android:urbanairship-core, not served by
// the registry): keeps the features that are enabled (the message center's too).
package com.urbanairship

class PrivacyManager internal constructor(features: List<Feature>) {
    enum class Feature { CONTACTS, IN_APP_AUTOMATION, TAGS_AND_ATTRIBUTES, MESSAGE_CENTER, PUSH, ANALYTICS }

    val enabledFeatures: MutableSet<Feature> = features.toMutableSet()

    fun enable(vararg features: Feature) {
        enabledFeatures += features
    }

    fun disable(vararg features: Feature) {
        enabledFeatures -= features.toSet()
    }
}
