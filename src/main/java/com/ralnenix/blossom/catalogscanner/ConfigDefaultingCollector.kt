/*
 * Replaces null configurations from upstream with a fixed default before passing them on, so
 * downstream always receives a non-null FeatureConfiguration.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class ConfigDefaultingCollector(
    private val downstream: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
) : FlowCollector<FeatureConfiguration?> {
    override suspend fun emit(value: FeatureConfiguration?) {
        // Each null writes an info log and emits the default; non-null values pass through
        // unchanged and unlogged.
        val output = value ?: run {
            Timber.i("Flow for ${CatalogScannerFeatureConfiguration::class} (including alternative names) emitting default instance")
            defaultConfiguration
        }
        downstream.emit(output)
    }
}
