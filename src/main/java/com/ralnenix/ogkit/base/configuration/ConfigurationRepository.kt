/*
 * Merges configuration from several contributors into one shared map from feature name to JSON
 * object. Each contributor's stream is guarded against failure and silence, the streams are
 * combined in priority order, and entries are grouped by feature and folded so later keys
 * overwrite earlier ones. Callbacks hear of a changed base-URL entry before a new map is
 * published, and a performance trace spans construction to the first applied map.
 */
package com.ralnenix.ogkit.base.configuration

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.performance.Performance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.shareIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds

class ConfigurationRepository internal constructor(
    contributors: List<ConfigurationContributor>,
    private val baseUrlWillChangeCallbacks: List<BaseUrlWillChangeCallback>,
    private val coroutineScope: CoroutineScope,
    performance: Performance,
) {
    companion object {
        /**
         * Time a contributor has to emit before its default configuration is used.
         */
        private val contributorEmissionTimeout = 500.milliseconds
    }

    private var trace: Performance.CompoundTrace? =
        performance.newTrace("ConfigurationRepository.firstConfiguration", false)

    init {
        require(contributors.isNotEmpty()) { "At least one ConfigurationContributor required!" }
        Timber.i("All configuration contributors: $contributors")

        // Members initialise in declaration order, so the trace is started before the eagerly
        // shared configuration below begins collecting.
        trace?.start()
    }

    /**
     * combine waits until every contributor flow has emitted once. Sorting by ascending priority
     * lets the larger priority value win the fold: {"a":1,"b":2} then {"b":3} gives {"a":1,"b":3}.
     * Payloads that are not JSON objects are dropped.
     */
    val configuration: SharedFlow<Map<String, JsonObject>> = combine(
        contributors
            .sortedBy { it.priority }
            .map { contributor -> safePartialConfigurationsFlow(contributor) }
    ) { partialConfigurations -> partialConfigurations.toList().flatten() }
        .map { partialConfigurations -> partialConfigurations.groupBy { it.featureName } }
        .map { partialConfigurationsByFeature ->
            partialConfigurationsByFeature.mapValues { (_, partialConfigurations) ->
                JsonObject(
                    partialConfigurations
                        .mapNotNull { it.jsonValue as? JsonObject }
                        .fold(emptyMap<String, JsonElement>()) { merged, jsonValue -> merged + jsonValue }
                )
            }
        }
        .distinctUntilChanged()
        // send base url changed before actual configuration change
        .notifyBaseUrlWillChangeIfContained()
        .onEach { newConfiguration ->
            Timber.i("Applying new configurations for: ${newConfiguration.keys}")
            // Only the first applied map stops the trace; clearing it makes later stops no-ops.
            trace?.stop()
            trace = null
        }
        .shareIn(coroutineScope, SharingStarted.Eagerly, 1)

    private fun safePartialConfigurationsFlow(contributor: ConfigurationContributor): Flow<List<PartialConfiguration>> {
        val deferredDefaultValue = coroutineScope.async { contributor.defaultConfiguration }
        // Cancelling a default that is already computed does not stop it, so this marks the emission.
        val contributorEmitted = AtomicBoolean(false)
        // falls back to the default value if the contributor does not emit in time
        val defaultValueFlow = flow {
            // A contributor that first emits at 300 ms suppresses the default. One that stays
            // silent until 700 ms yields the default at 500 ms and then its own value, which
            // combine takes as the latest.
            delay(contributorEmissionTimeout)
            if (!contributorEmitted.get()) emit(deferredDefaultValue.await())
        }
        val safePartialConfigurations = contributor.partialConfigurations
            .catch { cause -> Timber.w(cause, "Configuration source $contributor failed") }
            .onEmpty { Timber.w("Configuration source $contributor emitted no partial configurations") }
            .onEach { contributorEmitted.set(true); deferredDefaultValue.cancel() }
        return merge(safePartialConfigurations, defaultValueFlow)
    }

    private fun Flow<Map<String, JsonObject>>.notifyBaseUrlWillChangeIfContained(): Flow<Map<String, JsonObject>> {
        val identifier = BaseUrlFeatureConfiguration().identifier
        var previousBaseUrlConfiguration: JsonObject? = null
        return onEach { newConfiguration ->
            val baseUrlConfiguration = newConfiguration[identifier] ?: return@onEach
            // The first base-URL entry is only remembered, and maps lacking it keep the old value.
            // Callbacks fire for a later, different value, before the map is logged and shared.
            if (previousBaseUrlConfiguration != null && baseUrlConfiguration != previousBaseUrlConfiguration) {
                baseUrlWillChangeCallbacks.forEach { callback -> callback.onBaseUrlWillChange() }
            }
            previousBaseUrlConfiguration = baseUrlConfiguration
        }
    }

    /**
     * Replays the current map to new collectors, emits null while the key is absent, and re-emits
     * on every configuration change. Serializer mismatches throw to the collector.
     */
    fun <T> getOrNull(
        key: String,
        serializer: KSerializer<T>,
    ): Flow<T?> = configuration
        .map { currentConfiguration ->
            currentConfiguration[key]
                ?.let { Json.decodeFromJsonElement(serializer, it) }
        }
}
