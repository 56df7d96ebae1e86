/*
 * Gives collectors a flow of non-null FeatureConfiguration by swapping each null upstream value
 * for the fixed default. Each replacement is logged at info level under
 * CatalogScannerFeatureConfiguration. Every collect call runs its own upstream collection with a
 * new Collector.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Emits the upstream configuration, falling back to the default one when none is present.
internal class ConfigStateFlowCatalogB(
	private val upstream: Flow<FeatureConfiguration?>,
	private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration> {

	/**
	 * Upstream completion ends this call, and exceptions from upstream propagate unchanged.
	 */
	override suspend fun collect(collectorToBeUsed: FlowCollector<FeatureConfiguration>) {
		upstream.collect(
			Collector(
				collectorToBeUsed,
				defaultConfiguration
			)
		)
	}

	private class Collector(
		private val collector: FlowCollector<FeatureConfiguration>,
		private val defaultConfiguration: FeatureConfiguration
	) : FlowCollector<FeatureConfiguration?> {


		/**
		 * Emissions keep upstream order and count, so a stream of null, Y gives exactly default, Y
		 * downstream.
		 */
		override suspend fun emit(receivedInstance: FeatureConfiguration?) {
			val instanceToSend = if (receivedInstance != null) {
				receivedInstance
			} else {
				Timber.i("Flow for ${CatalogScannerFeatureConfiguration::class} (including alternative names) emitting default instance")
				defaultConfiguration
			}
			collector.emit(instanceToSend)
		}
	}
}
