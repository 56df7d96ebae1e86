/*
 * Turns a nullable configuration flow into one that never emits null. Upstream values are
 * forwarded in their original order, and each null is filled with the injected default. Each
 * collector triggers a separate upstream collection.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Re-emits upstream configurations, substituting the default instance for missing ones.
class CatalogScannerAltFallbackFlow(
    private val upstream: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration> {
    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        upstream.collect { featureConfig ->
            val configToEmit = featureConfig ?: defaultConfiguration.also {
                Timber.i("Flow for ${CatalogScannerFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
            // emit suspends until the downstream collector has handled the value, so the
            // downstream collector sets the pace of upstream.
            collector.emit(configToEmit)
        }
    }
}
