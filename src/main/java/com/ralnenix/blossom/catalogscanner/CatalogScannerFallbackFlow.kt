/*
 * Forwards every upstream configuration to the collector and replaces each null with the same
 * default instance. Emissions are passed on without caching, so each new collect call re-collects
 * upstream from its start.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Re-emits upstream configurations, substituting the default instance for missing ones.
class CatalogScannerFallbackFlow(
    private val upstream: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration> {
    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        // Exceptions from upstream are not caught here, so they propagate out of collect to the
        // collector's caller.
        upstream.collect { featureConfig ->
            val configToEmit = featureConfig ?: defaultConfiguration.also {
                Timber.i("Flow for ${CatalogScannerFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
            collector.emit(configToEmit)
        }
    }
}
