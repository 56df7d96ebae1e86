package com.ralnenix.blossom.settings

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Collects [FeatureConfiguration] flow by passing state down to [collector].
 *
 * If the emitted value is null, [defaultConfiguration] is emitted instead.
 */
class SettingsConfigStateCollector1(private val collector: FlowCollector<Any?>, private val defaultConfiguration: FeatureConfiguration) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A non-null value of another type throws ClassCastException here instead of being passed
        // on.
        val configuration = value as FeatureConfiguration?
        val passDownOrDefault = if (configuration == null) {
            // The log names SettingsFeatureConfiguration whatever the default's real type.
            Timber.i("Flow for ${SettingsFeatureConfiguration::class} (including alternative names) emitting default instance")
            defaultConfiguration
        } else {
            configuration
        }
        // Null never reaches the downstream collector; it always receives a configuration.
        collector.emit(passDownOrDefault)
    }
}
