package com.ralnenix.blossom.coordinator

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * The behaviors the coordinator may run; every field has a default, so missing keys decode to a
 * disabled coordinator without behaviors.
 */
@Serializable
data class CoordinatorFeatureConfiguration(
    val behaviors: List<Behavior> = emptyList(),
    override val isEnabled: Boolean = false,
    override val identifier: String = "coordinator",
) : FeatureConfiguration {

    /**
     * Opens [url] once the app has started [minAppStarts] times and shown [minScreenViews] screens,
     * at most [maxInvocations] times and no sooner than [minHoursBetween] hours after its last run.
     */
    @Serializable
    data class Behavior(
        val id: String,
        val url: String,
        val minAppStarts: Int = 0,
        val minScreenViews: Int = 0,
        val maxInvocations: Int = 1,
        val minHoursBetween: Int = 0,
    )
}
