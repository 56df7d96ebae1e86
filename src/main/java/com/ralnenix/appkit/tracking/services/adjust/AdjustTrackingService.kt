/*
 * Connects generic tracking events to Adjust. The latest non-null config is kept in a StateFlow.
 * mapEvent reads that config to turn an event into an AdjustEvent, picking the token whose key
 * appears in the event's class name. The enabled state, tracked events and global context all go
 * to AdjustAnalytics, and the global context is sent as global partner parameters.
 */
package com.ralnenix.appkit.tracking.services.adjust

import co.touchlab.kermit.Logger as KermitLogger
import com.ralnenix.appkit.tracking.OGTrackingDealer
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.appkit.tracking.services.OGTrackingServiceId
import com.ralnenix.appkit.tracking.services.ServiceEvent
import com.ralnenix.appkit.tracking.services.OGTrackingService
import com.ralnenix.appkit.tracking.services.toPrimitive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** Characters that token keys and event names are compared without. */
private val unsafeCharacters = Regex("[^A-Za-z0-9]")

public class AdjustTrackingService(
    dealer: OGTrackingDealer,
    configFlow: Flow<AdjustConfig?>,
    scope: CoroutineScope,
    private val adjustAnalytics: AdjustAnalytics
) : OGTrackingService<AdjustConfig, AdjustEvent>(
    dealer = dealer,
    isThreadSensitive = false,
    configFlow = configFlow,
    trackingServiceId = OGTrackingServiceId.Adjust,
    scope = scope
) {

    // The StateFlow starts eagerly, so config.value can be read at any time. Until the first
    // non-null config arrives, the service is disabled and the token map is empty, so every event
    // maps to null.
    val config: StateFlow<AdjustConfig> = configFlow.filterNotNull()
        .stateIn(
            scope,
            SharingStarted.Eagerly,
            AdjustConfig(isEnabled = false)
        )

    // The result comes only from the config flag. The opt-in value does not affect it and is sent
    // to the third-party sharing setting each time this runs.
    override fun evaluateEnabledState(optedIn: Boolean, config: AdjustConfig): Boolean =
        config.isEnabled.also { adjustAnalytics.setThirdPartySharingEnabled(optedIn) }

    override fun mapEvent(trackingEvent: OGEvent): AdjustEvent? {
        // Kotlin returns null here for anonymous and local classes, so those events are never
        // tracked.
        val qualifiedName = trackingEvent::class.qualifiedName
        if (qualifiedName == null){
            KermitLogger.w("Could not get qualified name for tracking event $trackingEvent. No token mapping possible.")
            return null
        }
        // A key matches when the event's class name contains it, ignoring case, with
        // non-alphanumeric characters removed from both. For example, a.b.Interaction.Purchase
        // becomes abInteractionPurchase, which the key "purchase" matches. If no key matches, or
        // more than one does (which is logged), the result is null and the event is dropped.
        val eventName = qualifiedName
            .replace(unsafeCharacters, "")
            .let { sanitizedName ->
                config.value.eventTokenMapping.entries.filter { (name) ->
                    sanitizedName.contains(name.replace(unsafeCharacters, ""),ignoreCase = true)
                }
                    .takeUnless {
                         (it.size > 1).also { hasMultipleTokens ->
                             if (hasMultipleTokens) KermitLogger.w(
                                 "Found multiple possible token mappings for event $trackingEvent: ${
                                     it.joinToString()
                                 }"
                             )
                         }
                    }?.singleOrNull()?.value
            } ?: return null
        // Revenue is set only for Interaction.Purchase. Primitive fields become their raw content
        // and nested fields become JSON text, and the "type" key is removed. Non-null describe()
        // entries are added last, so their values win when keys clash.
        return AdjustEvent(
            eventToken = eventName, revenue = (trackingEvent as? Interaction.Purchase)?.run {
                AdjustEvent.Revenue(value, currency)
            },
            parameter = Json.encodeToJsonElement(OGEvent.serializer(), trackingEvent).jsonObject.mapValues { (it.value as? JsonPrimitive)?.content ?: it.value.toString() }.filterKeys { it != "type" } +
                (trackingEvent.describe().filterValues { it != null }).mapValues { it.value.toString() }.mapKeys { "${it.key}" }
        )
    }
    override fun onIsEnabledChanged(enabled: Boolean) {
        adjustAnalytics.setEnabled(enabled)
    }

    override fun performTrackEvent(event: AdjustEvent) {
        adjustAnalytics.logEvent(event)
    }

    // Entries without a "data" field are skipped. So are entries whose "data" is not an object,
    // because jsonObject throws IllegalArgumentException for them.
    override fun setDefaultParameters(parameters: List<JsonObject>) {
        val listOfMapsData = parameters.mapNotNull {
            it["data"]?.let { data ->
                try {
                    data.jsonObject
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
        // All data objects are merged into one map, and a later duplicate key overwrites an
        // earlier one. Values whose primitive form prints as null are dropped.
        val mapOfData = listOfMapsData.flatMap(JsonObject::entries).associate { it.key to it.value.toPrimitive().toString().takeIf { value -> value != "null" } }
            .filterValues { it != null }
            .mapValues { it.value ?: "" }
        adjustAnalytics.run {
            // Clearing first means parameters missing from the new context do not remain from an
            // earlier call.
            clearAllGlobalPartnerParameters()
            mapOfData.forEach { (key, value) -> addGlobalPartnerParameter(key, value) }
        }
    }
}
