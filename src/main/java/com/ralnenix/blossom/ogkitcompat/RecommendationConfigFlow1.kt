/*
 * Turns a nullable configuration flow into a non-null Flow by collecting upstream through
 * RecommendationConfigCollector1, which replaces each null with the default.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the [upstream] flow to emit [defaultConfiguration] instead of null.
 */
class RecommendationConfigFlow1<out T : FeatureConfiguration>(
    private val upstream: Flow<T?>,
    private val defaultConfiguration: T
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Cold: each collect restarts upstream with a new collector.
        upstream.collect(RecommendationConfigCollector1(collector, defaultConfiguration))
    }
}
