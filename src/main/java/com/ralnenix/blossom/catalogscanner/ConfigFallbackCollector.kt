/*
 * Passes upstream configurations downstream while swapping any null for the fixed default, so
 * collectors of the wrapping flow never receive null.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class ConfigFallbackCollector(
    private val downstream: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
) : FlowCollector<FeatureConfiguration?> {
    override suspend fun emit(value: FeatureConfiguration?) {
        // Each use of the default writes an info log; non-null values go through as they are.
        val output = value ?: run {
            Timber.i("Flow for ${CatalogScannerFeatureConfiguration::class} (including alternative names) emitting default instance")
            defaultConfiguration
        }
        downstream.emit(output)
    }
}
