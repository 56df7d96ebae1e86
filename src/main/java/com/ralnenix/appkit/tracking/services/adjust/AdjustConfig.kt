/*
 * Holds the Adjust settings: an on/off flag, a map from event-name keys to Adjust tokens, and the
 * global context. baseCopy rebuilds the config and keeps the token map.
 */
package com.ralnenix.appkit.tracking.services.adjust

import com.ralnenix.appkit.tracking.services.ServiceConfig
import kotlinx.serialization.json.JsonObject

public data class AdjustConfig(
    public override val isEnabled: Boolean,
    public val eventTokenMapping: Map<String, String> = emptyMap(),
    override val globalContext: List<JsonObject> = emptyList()
) : ServiceConfig() {

    override fun baseCopy(globalContext: List<JsonObject>, isEnabled: Boolean): ServiceConfig = AdjustConfig(isEnabled, eventTokenMapping, globalContext)
}
