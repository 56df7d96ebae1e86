/*
 * Wraps a nullable configuration source so that downstream code always receives a configuration.
 * Nothing runs until collect is called, and each value is forwarded as soon as upstream produces
 * it, with null swapped for the default.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Re-emits upstream configurations, substituting the default instance for missing ones.
class CatalogScannerDefaultFlow(
    private val upstream: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration> {
    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        upstream.collect { featureConfig ->
            val configToEmit = featureConfig ?: defaultConfiguration.also {
                // The log names CatalogScannerFeatureConfiguration rather than this class, and it
                // fires once per substituted null.
                Timber.i("Flow for ${CatalogScannerFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
            collector.emit(configToEmit)
        }
    }
}
