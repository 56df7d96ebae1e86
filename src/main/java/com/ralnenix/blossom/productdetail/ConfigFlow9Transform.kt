/*
 * Exposes a nullable configuration flow as a non-null one. Each collect call starts a separate
 * upstream collection through a new ConfigFlow9TransformCollector that carries the default.
 */
package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigFlow9Transform(private val upstream: Flow<FeatureConfiguration?>, private val defaultConfiguration: FeatureConfiguration): Flow<FeatureConfiguration> {

    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        upstream.collect(ConfigFlow9TransformCollector(collector, defaultConfiguration))
    }
}
