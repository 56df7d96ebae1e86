/*
 * Forwards upstream values to the downstream collector, replacing each null with the fixed default
 * and logging that substitution.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.blossom.ogkitcompat.recommendation.RecommendationFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Emits [defaultConfiguration] to [downstream] in place of null values.
 */
class RecommendationConfigCollector1<in T : FeatureConfiguration>(
    private val downstream: FlowCollector<T>,
    private val defaultConfiguration: T
) : FlowCollector<T?> {
    /**
     * Called once per upstream value in the collecting coroutine, so nothing here is buffered.
     */
    override suspend fun emit(value: T?) {
        // Order is kept: upstream A, null, B reaches downstream as A, default, B.
        downstream.emit(
            value ?: defaultConfiguration.also {
                // Evaluated only when value is null, so non-null values pass through silently.
                Timber.i("Flow for ${RecommendationFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
        )
    }
}
