// Stand-in for the Snowplow global-contexts controller (snowplow-android-tracker, not served):
// keeps the contexts by tag.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext

class GlobalContextsController internal constructor() {
    private val contexts = linkedMapOf<String, GlobalContext>()

    val tags: Set<String> get() = contexts.keys

    fun add(tag: String, contextGenerator: GlobalContext): Boolean {
        if (tag in contexts) return false
        contexts[tag] = contextGenerator
        return true
    }

    fun remove(tag: String): GlobalContext? = contexts.remove(tag)

    operator fun get(tag: String): GlobalContext? = contexts[tag]
}
