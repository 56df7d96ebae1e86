package com.ralnenix.blossom.tracking

import com.ralnenix.appkit.tracking.OGTracking
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.ShopEventDispatcher
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.ogkit.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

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
        // A null config and a disabled config both turn tracking off.
        trackingConfig
            .map { config -> config?.takeIf { it.isEnabled } }
            .onEach { config ->
                ogTracking.setEnabled(config != null)
                // Skipped while disabled, so the last mapping set stays in place until an enabled
                // config arrives.
                config?.viewEventMapping?.let { ogTracking.setViewEventMapping(it) }
            }.launchIn(scope)

        // Pages without a link URL are dropped and never reported as route changes.
        eventDispatcher.shopEvents
            .filterIsInstance<PageAdded>()
            .mapNotNull { it.linkUrl }
            .onEach { url ->
                ogTracking.onRouteChange(url)
            }.launchIn(scope)

        webBridgeEventDispatcher.bridgeEvents
            .filterIsInstance<PageLoadEvent>()
            .onEach {
                // A page load with no route is still reported, passing null.
                ogTracking.onTrackedActionSuccess(it.route?.value)
            }.launchIn(scope)

        webBridgeEventDispatcher.bridgeEvents
            .filterIsInstance<CartEvent>()
            .onEach {
                ogTracking.onTrackedActionSuccess(it.route?.value)
            }.launchIn(scope)

        navigator.navigationEvents
            .onEach {
                // The back stack size is read when the event arrives, not taken from the event.
                val backStackCount = navigator.backStack.count()
                ogTracking.onBackPress(backStackCount)
            }.launchIn(scope)
    }
}
