/*
 * A service config that carries the consent types to deny, the global context JSON objects and an
 * enabled flag. Equality and hashing use all three fields, and baseCopy rebuilds the config with a
 * new context and flag while keeping the denied list.
 */
package com.ralnenix.appkit.tracking.services.firebase

import com.ralnenix.appkit.tracking.services.ServiceConfig
import kotlinx.serialization.json.JsonObject

public class FirebaseConfig(
    public val deniedConsentTypes: List<ConsentType>,
    override val globalContext: List<JsonObject>,
    private val enabled: Boolean,
) : ServiceConfig() {
    /**
     * Exposes the private constructor flag, so isEnabled and enabled always agree.
     */
    override val isEnabled: Boolean
        get() = enabled

    override fun toString(): String {
        return "FirebaseConfig(deniedConsentTypes=$deniedConsentTypes, isEnabled=$enabled, globalContext=$globalContext)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseConfig) return false
        if (deniedConsentTypes != other.deniedConsentTypes) return false
        // Reads the other instance's flag through isEnabled, which returns its enabled value.
        if (enabled != other.isEnabled) return false
        if (globalContext != other.globalContext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deniedConsentTypes.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + globalContext.hashCode()
        return result
    }

    /**
     * Only globalContext and enabled change; deniedConsentTypes is carried over from this
     * instance.
     */
    override fun baseCopy(globalContext: List<JsonObject>, enabled: Boolean): ServiceConfig {
        return FirebaseConfig(
            deniedConsentTypes,
            globalContext,
            enabled,
        )
    }
}
