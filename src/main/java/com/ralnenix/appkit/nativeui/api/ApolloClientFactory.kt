/*
 * Gives the scoped Apollo client's definition the native config provider and the lifetime of its
 * cache entries.
 */
package com.ralnenix.appkit.nativeui.api

import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider
import kotlin.time.Duration.Companion.minutes

class ApolloClientFactory(val configProvider: OGNativeConfigProvider) {
    companion object {
        /**
         * 30 minutes is 1,800,000 milliseconds.
         */
        val CACHE_EXPIRATION_MILLISECONDS: Long = 30.minutes.inWholeMilliseconds
    }
}
