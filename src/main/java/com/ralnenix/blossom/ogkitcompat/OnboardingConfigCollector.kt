/*
 * Forwards each onboarding configuration value to the wrapped collector, emitting the default
 * configuration whenever a null arrives.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.onboarding.OnboardingFeatureConfig
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class OnboardingConfigCollector(
    private val collector: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
) :
    FlowCollector<FeatureConfiguration?> {
    /**
     * Non-null values pass through unchanged; on null the also block logs at info level, then the
     * default is emitted.
     */
    override suspend fun emit(value: FeatureConfiguration?) {
        collector.emit(
            value = value ?: defaultConfiguration.also {
                Timber.i("Flow for ${OnboardingFeatureConfig::class} (including alternative names) emitting default instance")
            }
        )
    }
}
