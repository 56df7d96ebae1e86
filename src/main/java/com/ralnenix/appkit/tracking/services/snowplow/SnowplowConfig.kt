package com.ralnenix.appkit.tracking.services.snowplow

import com.ralnenix.appkit.tracking.services.ServiceConfig
import kotlinx.serialization.json.JsonObject

/**
 * Configuration for [SnowplowTrackingService].
 *
 * @param isEnabled True if enabled otherwise false.
 * @param globalContext Global context parameters attached to tracked events.
 */
data class SnowplowConfig(
    override val isEnabled: Boolean,
    override val globalContext: List<JsonObject> = emptyList()
) : ServiceConfig() {

    /**
     * Rebuilds the config from the given values, so copies stay SnowplowConfig and keep the
     * Snowplow-specific type.
     */
    override fun baseCopy(globalContext: List<JsonObject>, isEnabled: Boolean): ServiceConfig = SnowplowConfig(
        isEnabled = isEnabled,
        globalContext = globalContext
    )
}
