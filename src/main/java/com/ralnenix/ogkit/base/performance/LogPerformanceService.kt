/*
 * Implements PerformanceService by handing out one LogTrace per name. Each trace collects
 * attributes in a map, reads SystemClock.elapsedRealtime in start, and in stop writes one Timber
 * debug line with the elapsed milliseconds and the map.
 */
package com.ralnenix.ogkit.base.performance

import android.os.SystemClock
import timber.log.Timber

/**
 * Writes each trace to the log: its attributes, and its duration when it stops.
 */
class LogPerformanceService : PerformanceService {
    override fun newTrace(name: String): Performance.Trace = LogTrace(name)

    class LogTrace(private val name: String) : Performance.Trace {
        private val attributes = mutableMapOf<String, Any>()
        // Stays 0 until start runs, so a stop without a start measures from the elapsedRealtime
        // origin, which is device boot.
        private var startTime = 0L

        override fun setAttribute(key: String, value: String) {
            attributes[key] = value
        }

        override fun setAttribute(key: String, value: Int) {
            attributes[key] = value
        }

        override fun setAttributes(attributes: Map<String, Any>) {
            // Merges into the map: keys already present are overwritten, and the others are kept.
            this.attributes += attributes
        }

        override fun start() {
            startTime = SystemClock.elapsedRealtime()
        }

        override fun stop() {
            Timber.d("Trace $name took ${SystemClock.elapsedRealtime() - startTime} ms $attributes")
        }
    }
}
