/*
 * Wraps a flow of nullable configurations so that every collection passes its values through
 * ConfigSource6Collector, which swaps each null for the default configuration.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class ConfigSource6(
    private val sourceFlow: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration?> {
    public override suspend fun collect(collector: FlowCollector<FeatureConfiguration?>) {
        // Each collect call builds a fresh wrapper around the caller's collector, so separate
        // collections share only the default instance.
        sourceFlow.collect(ConfigSource6Collector(collector, defaultConfiguration))
    }
}
