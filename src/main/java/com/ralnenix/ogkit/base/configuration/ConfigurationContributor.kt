package com.ralnenix.ogkit.base.configuration

import kotlinx.coroutines.flow.Flow

/**
 * A source of partial configurations for [ConfigurationRepository]. Contributors are merged in
 * ascending [priority], so a higher priority overrides the keys of a lower one.
 */
interface ConfigurationContributor {
    val priority: Int

    val partialConfigurations: Flow<List<PartialConfiguration>>

    /** Used when [partialConfigurations] does not emit in time. */
    val defaultConfiguration: List<PartialConfiguration>
        get() = emptyList()
}
