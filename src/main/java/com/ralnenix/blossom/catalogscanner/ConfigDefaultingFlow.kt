/*
 * Wraps a nullable configuration flow so that each collection substitutes the given default for
 * every null value, delegating the per-value work to ConfigDefaultingCollector.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigDefaultingFlow(
    private val source: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration,
) : Flow<FeatureConfiguration> {
    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        source.collect(ConfigDefaultingCollector(collector, defaultConfiguration))
    }
}
