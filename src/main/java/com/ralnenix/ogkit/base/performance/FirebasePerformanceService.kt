/*
 * Adapts Firebase Performance traces to the PerformanceService and Performance.Trace abstractions.
 * newTrace builds an unstarted Firebase Trace from the SDK's shared singletons and wraps it, and
 * the wrapper forwards each call to that trace.
 */
package com.ralnenix.ogkit.base.performance

import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Clock

class FirebasePerformanceService : PerformanceService {
    override fun newTrace(name: String): Performance.Trace {
        return com.google.firebase.perf.metrics.Trace(
            name,
            TransportManager.getInstance(),
            Clock(),
            AppStateMonitor.getInstance(),
            GaugeManager.getInstance()
        ).let {
            FirebaseTrace(it)
        }
    }

    class FirebaseTrace(private val trace: Trace) : Performance.Trace {
        override fun setAttribute(key: String, value: String) {
            trace.putAttribute(key, value)
        }

        override fun setAttribute(key: String, value: Int) {
            // Integer values become Firebase metrics, widened to Long, rather than string
            // attributes.
            trace.putMetric(key, value.toLong())
        }

        override fun setAttributes(attributes: Map<String, Any>) {
            attributes.forEach {
                // Every value is stored through toString(), so numbers passed here become string
                // attributes, unlike the Int overload.
                trace.putAttribute(it.key, it.value.toString())
            }
        }

        override fun start() {
            trace.start()
        }

        override fun stop() {
            trace.stop()
        }
    }
}
