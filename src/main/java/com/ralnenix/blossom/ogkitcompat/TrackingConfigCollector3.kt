/*
 * Passes upstream values on to the downstream collector, putting the fixed default in place of
 * each null.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.blossom.tracking.OGTrackingFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Emits [defaultConfiguration] to [downstream] in place of null values.
 */
class TrackingConfigCollector3<in T : FeatureConfiguration>(
    private val downstream: FlowCollector<T>,
    private val defaultConfiguration: T
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Order is kept: upstream A, null, B reaches downstream as A, default, B, and emit
        // suspends until downstream returns.
        downstream.emit(
            value ?: defaultConfiguration.also {
                // Runs only on the null branch, so there is one log line per substituted value.
                Timber.i("Flow for ${OGTrackingFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
        )
    }
}
