/*
 * A tracking service's configuration: its global-context entries and enabled flag, which
 * OGTrackingService's default evaluateEnabledState combines with consent.
 */
package com.ralnenix.appkit.tracking.services

import kotlinx.serialization.json.JsonObject

public abstract class ServiceConfig {
    public abstract fun baseCopy(globalContext: List<JsonObject>, isEnabled: Boolean): ServiceConfig

    public abstract val globalContext: List<JsonObject>

    public abstract val isEnabled: Boolean
}
