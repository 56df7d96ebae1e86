/*
 * Fans one trace out to several backends. newTrace asks each PerformanceService for its own trace
 * under the same name and wraps them in a CompoundTrace, which forwards every call to each wrapped
 * trace in list order. isAutoScreenTrace is only carried on the compound trace for callers to
 * read.
 */
package com.ralnenix.ogkit.base.performance

/**
 * Hands out traces that are recorded by every registered [PerformanceService].
 */
class Performance(private val services: List<PerformanceService>) {

    interface Trace {
        fun setAttribute(key: String, value: String)
        fun setAttribute(key: String, value: Int)
        fun setAttributes(attributes: Map<String, Any>)
        fun start()
        fun stop()
    }

    /**
     * A trace that forwards each call to one trace of every service.
     */
    class CompoundTrace(private val traces: List<Trace>, val isAutoScreenTrace: Boolean) : Trace {
        override fun setAttribute(key: String, value: String) = traces.forEach { it.setAttribute(key, value) }
        override fun setAttribute(key: String, value: Int) = traces.forEach { it.setAttribute(key, value) }
        override fun setAttributes(attributes: Map<String, Any>) = traces.forEach { it.setAttributes(attributes) }
        override fun start() = traces.forEach { it.start() }
        override fun stop() = traces.forEach { it.stop() }
    }

    /**
     * With an empty service list the returned trace accepts every call and does nothing.
     */
    fun newTrace(traceName: String, isAutoScreenTrace: Boolean): CompoundTrace =
        CompoundTrace(services.map { it.newTrace(traceName) }, isAutoScreenTrace)
}
