/*
 * Has the same behaviour as OnboardingConfigCollector: null values become the default
 * configuration and everything else passes through.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.onboarding.OnboardingFeatureConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class OnboardingConfigCollectorAlt(
    private val collector: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
) :
    FlowCollector<FeatureConfiguration?> {
    /**
     * The info log runs only on the null path, just before the default configuration reaches the
     * wrapped collector.
     */
    override suspend fun emit(value: FeatureConfiguration?) {
        collector.emit(
            value = value ?: defaultConfiguration.also {
                Timber.i("Flow for ${OnboardingFeatureConfig::class} (including alternative names) emitting default instance")
            }
        )
    }
}
