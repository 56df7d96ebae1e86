/*
 * Passes every upstream configuration to the downstream collector in order. Each null is replaced
 * by the same default reference supplied at construction, so downstream never sees null.
 */
package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConfigFlow16TransformCollector(private val collector: FlowCollector<FeatureConfiguration>, private val defaultConfiguration: FeatureConfiguration): FlowCollector<FeatureConfiguration?> {

    // Replaces a missing configuration with the default instance.
    override suspend fun emit(value: FeatureConfiguration?) {
        var transformedValue = value
        if (transformedValue == null) {
            transformedValue = defaultConfiguration
            Timber.i("Flow for ${ProductDetailFeatureConfiguration::class} (including alternative names) emitting default instance")
        }

        // Suspends until downstream has handled the value, which keeps upstream from producing the
        // next value early.
        collector.emit(transformedValue)
    }
}
