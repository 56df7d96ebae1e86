package com.ralnenix.appkit.l10n

import co.touchlab.kermit.Logger

import com.ralnenix.appkit.l10n.resolver.DefaultResolver
import com.ralnenix.appkit.l10n.resolver.Resolver

import kotlinx.coroutines.flow.Flow

/**
 * Base implementation of [OGL10n] that resolves text resources through a [Resolver].
 */
open class BaseOGL10n(
    val resolver: Resolver
) : OGL10n {
    /**
     * Falls back to DefaultResolver when no resolver is given.
     */
    constructor() : this(resolver = DefaultResolver())
    /**
     * Keeps the default config, with no project variants, until configure is called.
     */
    private var config: OGL10nConfig = OGL10nConfig()

    override fun configure(config: OGL10nConfig) {
        this.config = config
    }

    /**
     * A Flow that emits when the resource data is updated.
     */
    override fun dataUpdatedFlow(): Flow<*> {
        return resolver.dataUpdatedFlow
    }

    /**
     * Resolves the value of the specified string key with optional arguments.
     * Project specific and Android specific variants of the key are tried first.
     *
     * @param key the string key to resolve the value for.
     * @param params placeholder/value pairs that are replaced in the resolved string.
     * @return the resolved string value, or the key itself if not found.
     */
    override fun resolve(key: String, vararg params: Pair<String, Any>): String {
        // Define the project variable for cleaner access
        val project = config.project

        // Generate possible keys based on the current project
        val keysToTry = buildList {
            // With project "p" and key "title", the order is "title.p.android", "title.p",
            // "title.android", "title".
            project?.let {
                add("$key.$it.android")
                add("$key.$it")
            }
            add("$key.android")
            add(key)
        }

        // Try resolving each key in order of specificity
        keysToTry.forEach { currentKey ->
            resolver.resolve(currentKey)?.let {
                // The first key that resolves wins. Each param name is replaced literally wherever
                // it occurs, in the order given. A later param can therefore match text inserted
                // by an earlier value.
                return if (params.isEmpty()) it else {
                    var result = it
                    params.forEach { (key, value) ->
                        result = result!!.replace(key, value.toString())
                    }
                    result!!
                }
            } ?: run {
                // Logs every missed variant, not only the final miss.
                Logger.d { "Resource not found: $key - $currentKey" }
            }
        }

        // If no keys match, return the original key
        return key
    }

}
