/*
 * Forwards every configuration value to the wrapped collector, and substitutes the stored default
 * whenever the upstream emits null.
 */
package com.ralnenix.blossom.tracking.adjust

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class AdjustKoinModuleContributorConfigFlowCollector3(
	private val collector: FlowCollector<FeatureConfiguration>,
	private val defaultConfiguration: FeatureConfiguration
) : FlowCollector<FeatureConfiguration?> {
	override suspend fun emit(value: FeatureConfiguration?) {
		// The log line runs only when the default is used, so each null upstream value leaves one
		// entry.
		val emitValue = value ?: defaultConfiguration.also {
			Timber.i("Flow for ${OGAdjustTrackingFeatureConfiguration::class} (including alternative names) emitting default instance")
		}
		collector.emit(emitValue)
	}

}
