/*
 * Wraps a nullable configuration flow so collectors only ever see a non-null FeatureConfiguration.
 * A null emission becomes the default configuration and logs a message naming
 * CatalogScannerFeatureConfiguration. Collection is cold: each collect subscribes to upstream
 * afresh.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Emits the upstream configuration, falling back to the default one when none is present.
internal class ConfigStateFlowCatalog(
	private val upstream: Flow<FeatureConfiguration?>,
	private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration> {

	/**
	 * Returns only when upstream completes or throws; cancellation passes straight through.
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
		 * Non-null values pass unchanged; for example null followed by X reaches the downstream
		 * collector as default, X.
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
