/*
 * Wraps a flow of nullable configurations as a non-null flow. Every collect call starts its own
 * upstream collection through a new ConfigFlow9Collector that holds the default.
 */
package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigFlow9(private val upstream: Flow<FeatureConfiguration?>, private val defaultConfiguration: FeatureConfiguration): Flow<FeatureConfiguration> {

    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        upstream.collect(ConfigFlow9Collector(collector, defaultConfiguration))
    }
}
