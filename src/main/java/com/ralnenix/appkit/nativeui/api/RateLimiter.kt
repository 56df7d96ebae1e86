/*
 * Holds the system clock, a thread-safe map of timestamps keyed by any object, and a shared
 * 100-millisecond interval.
 */
package com.ralnenix.appkit.nativeui.api

import co.touchlab.stately.collections.ConcurrentMutableMap
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class RateLimiter {
    val clock: Clock = Clock.System

    val timeStamps = ConcurrentMutableMap<Any, Instant>()

    companion object {
        val interval = 100.milliseconds
    }
}
