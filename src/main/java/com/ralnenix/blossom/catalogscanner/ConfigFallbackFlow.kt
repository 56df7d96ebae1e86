/*
 * Turns a nullable configuration flow into a non-null one: collecting it collects the source once
 * through a ConfigFallbackCollector, which replaces each null with the default.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigFallbackFlow(
    private val source: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration,
) : Flow<FeatureConfiguration> {
    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        source.collect(ConfigFallbackCollector(collector, defaultConfiguration))
    }
}
