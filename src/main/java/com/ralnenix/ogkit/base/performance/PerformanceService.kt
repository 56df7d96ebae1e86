package com.ralnenix.ogkit.base.performance

/**
 * One backend that records traces (Firebase, log).
 */
interface PerformanceService {
    fun newTrace(name: String): Performance.Trace
}
