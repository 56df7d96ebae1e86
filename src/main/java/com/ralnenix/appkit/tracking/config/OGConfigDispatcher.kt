package com.ralnenix.appkit.tracking.config

import com.ralnenix.appkit.tracking.OGTrackingConfig
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.ServiceConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Service configs start empty, so every configForService flow first emits null until updateConfig
 * is called for that id.
 */
internal class OGConfigDispatcher(config: OGTrackingConfig) {
    internal val _configState = MutableStateFlow(
        OGConfig(
            baseConfig = config,
            serviceConfigs = emptyMap()
        )
    )

    /**
     * Represents the current state of the tracking configuration for the whole tracking system and all attached services
     */
    val configState = _configState.asStateFlow()

    /**
     * Retrieves a [Flow] of [ServiceConfig] for a given tracking service.
     * This [Flow] emits the configuration associated with the specified
     * service, or null if none has been set for it.
     * It ensures emissions are only made when the configuration changes.
     *
     * @param id The identifier of the service whose configuration is being queried.
     * @return A [Flow] emitting the [ServiceConfig] associated with the specified service.
     */
    fun <T : ServiceConfig> configForService(id: OGTrackingServiceId): Flow<T?> = _configState
        .map { it.serviceConfigs[id] }
        .map {
            // The cast is unchecked, so a config stored under this id must match the caller's T; a
            // mismatch surfaces only where a value is used as T.
            @Suppress("UNCHECKED_CAST")
            it as T?
        }
        .distinctUntilChanged()


    /**
     * Updates the configuration for a given tracking service.
     * This method modifies the current service configurations by associating
     * the provided [ServiceConfig] with the specified service ID.
     *
     * @param id The identifier of the tracking service for which the configuration is being updated.
     * @param config The configuration details to be associated with the specified service.
     */
    fun updateConfig(id: OGTrackingServiceId, config: ServiceConfig) {
        val current = _configState.value
        // Adding the pair replaces any config already stored under id and leaves other services
        // untouched.
        _configState.value =
            current.copy(serviceConfigs = current.serviceConfigs + Pair(id, config))
    }

    /**
     * StateFlow compares states by data-class equality, so writing an equal config emits nothing.
     */
    data class OGConfig(
        val baseConfig: OGTrackingConfig,
        val serviceConfigs: Map<OGTrackingServiceId, ServiceConfig>
    )
}
