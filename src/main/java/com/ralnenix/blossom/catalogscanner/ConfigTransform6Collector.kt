/*
 * Relays each upstream value to the wrapped collector as is, except that a null is logged and
 * replaced with the default configuration, so downstream gets no null values.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

public class ConfigTransform6Collector(
    private val unsafeFlow: FlowCollector<FeatureConfiguration?>,
    private val defaultConfiguration: FeatureConfiguration
) : FlowCollector<FeatureConfiguration?> {
    // Replaces a missing configuration with the default instance.
    public override suspend fun emit(value: FeatureConfiguration?) {
        unsafeFlow.emit(
            value ?: run {
                // This runs only when the incoming value is null, once per such value.
                Timber.i(
                    "Flow for ${CatalogScannerFeatureConfiguration::class} (including alternative names)" +
                        " emitting default instance"
                )
                // The non-null default is emitted in place of the null value.
                defaultConfiguration
            }
        )
    }
}
