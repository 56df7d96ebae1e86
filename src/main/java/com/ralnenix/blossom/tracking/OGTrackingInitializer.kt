package com.ralnenix.blossom.tracking

import com.ralnenix.appkit.tracking.LogLevel
import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.appkit.tracking.OGTrackingConfig
import com.ralnenix.appkit.tracking.event.OGEvent
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.ShopEvent
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class OGTrackingInitializer(
    private val ogTracking: OGTracking,
    private val trackingConfig: StateFlow<OGTrackingFeatureConfiguration?>,
    private val navigator: Navigator,
    private val eventDispatcher: ShopEventDispatcher,
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val scope: CoroutineScope,
) : PostCreate {
    /**
     * Each collector runs in scope and stops only when that scope is cancelled.
     */
    override fun onPostCreate() {
        // A null config and a disabled config both leave the hub without page mappings and without
        // the screen-overlay tracking.
        trackingConfig
            .map { config -> config?.takeIf { it.isEnabled } }
            .onEach { config ->
                ogTracking.configure(
                    OGTrackingConfig(false, LogLevel.Assert, config?.viewEventMapping.orEmpty().toViewEvents(), config?.trackNestedDialogOverlays ?: false)
                )
            }.launchIn(scope)

        // Pages without a URL are dropped; a loaded page's URL may stand for a screen event.
        eventDispatcher.shopEvents
            .filterIsInstance<ShopEvent.Finished>()
            .mapNotNull { it.url }
            .onEach { url ->
                ogTracking.onDidLoad(url)
            }.launchIn(scope)
    }
}

/**
 * The configuration names each screen event by its serial name; names that are no event are
 * skipped.
 */
private fun Map<String, List<UrlMatcher>>.toViewEvents(): Map<OGEvent, List<UrlMatcher>> =
    entries.mapNotNull { (name, matchers) ->
        runCatching { Json.decodeFromJsonElement(OGEvent.serializer(), JsonObject(mapOf("type" to JsonPrimitive(name)))) }
            .getOrNull()?.let { it to matchers }
    }.toMap()
