/*
 * Behaves the same as BaseUrlConfigCollector: each value is forwarded to the wrapped collector,
 * and a null is replaced by the default configuration.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BaseUrlConfigCollectorAlt(
    private val collector: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
) : FlowCollector<FeatureConfiguration?> {

    /**
     * On null, the also block logs the substitution at info level and then the default is emitted;
     * non-null values pass through with no log.
     */
    override suspend fun emit(value: FeatureConfiguration?) {
        collector.emit(
            value = value ?: defaultConfiguration.also {
                Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
        )
    }
}
