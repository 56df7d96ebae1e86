/*
 * Turns a nullable configuration flow into a non-null Flow by collecting upstream through a
 * DefaultConfigCollector holding the default.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the [upstream] flow to emit [defaultConfiguration] instead of null.
 */
class DefaultConfigFlow<out T : FeatureConfiguration>(
    private val upstream: Flow<T?>,
    private val defaultConfiguration: T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Cold: every collect call restarts upstream with a new wrapper around the caller's
        // collector.
        upstream.collect(DefaultConfigCollector(collector, defaultConfiguration))
    }
}
