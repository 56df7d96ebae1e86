/*
 * Adapts a stream of nullable feature configurations into a non-null one by forwarding each value
 * to the wrapped collector and replacing null with the given default.
 */
package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class BaseUrlConfigCollector(
    private val collector: FlowCollector<FeatureConfiguration>,
    private val defaultConfiguration: FeatureConfiguration,
) : FlowCollector<FeatureConfiguration?> {

    /**
     * The null case runs the also block, which logs an info line before passing on the default, so
     * each null emission is logged once.
     */
    override suspend fun emit(value: FeatureConfiguration?) {
        collector.emit(
            value = value ?: defaultConfiguration.also {
                Timber.i("Flow for ${BaseUrlFeatureConfiguration::class} (including alternative names) emitting default instance")
            }
        )
    }
}
