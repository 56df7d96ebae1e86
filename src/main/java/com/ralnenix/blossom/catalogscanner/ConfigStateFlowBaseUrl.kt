/*
 * Turns a flow of possibly missing configurations into one that never emits null. Each null from
 * upstream is replaced by the fixed default and logged at info level. Every collect call starts a
 * new upstream collection through its own Collector, so no state is shared between collectors.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Emits the upstream configuration, falling back to the default one when none is present.
internal class ConfigStateFlowBaseUrl(
	private val upstream: Flow<FeatureConfiguration?>,
	private val defaultConfiguration: FeatureConfiguration
) : Flow<FeatureConfiguration> {

	/**
	 * Suspends until the upstream flow completes; upstream errors pass through to the caller.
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
		 * If upstream emits null, then A, then null, downstream gets default, A, default, and each
		 * null writes its own log line.
		 */
		override suspend fun emit(receivedInstance: FeatureConfiguration?) {
			val instanceToSend = if (receivedInstance != null) {
				receivedInstance
			} else {
				Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
				defaultConfiguration
			}
			collector.emit(instanceToSend)
		}
	}
}
