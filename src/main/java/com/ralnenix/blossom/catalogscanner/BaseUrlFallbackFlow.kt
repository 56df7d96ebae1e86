/*
 * Adapts a nullable configuration flow into a non-null one. Every collect starts its own upstream
 * collection, and values pass through one by one in order, with each null replaced by the single
 * shared default.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Re-emits upstream configurations, substituting the default instance for missing ones.
class BaseUrlFallbackFlow(
    private val upstream: Flow<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration> {
    override suspend fun collect(collector: FlowCollector<FeatureConfiguration>) {
        upstream.collect { featureConfig ->
            val configToEmit = featureConfig ?: defaultConfiguration.also {
                // The log line fires for every null, so an upstream that emits null repeatedly
                // logs each time.
                Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
            collector.emit(configToEmit)
        }
    }
}
