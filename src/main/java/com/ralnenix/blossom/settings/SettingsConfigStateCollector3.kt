package com.ralnenix.blossom.settings

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Collects [FeatureConfiguration] flow by passing state down to [collector].
 *
 * If the emitted value is null, [defaultConfiguration] is emitted instead.
 */
class SettingsConfigStateCollector3(private val collector: FlowCollector<Any?>, private val defaultConfiguration: FeatureConfiguration) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any non-null value that is not a FeatureConfiguration makes this cast throw.
        val configuration = value as FeatureConfiguration?
        val passDownOrDefault = if (configuration == null) {
            // The logged class name is fixed, not taken from the default.
            Timber.i("Flow for ${SettingsFeatureConfiguration::class} (including alternative names) emitting default instance")
            defaultConfiguration
        } else {
            configuration
        }
        // The downstream collector never sees null, only the emitted or default configuration.
        collector.emit(passDownOrDefault)
    }
}
