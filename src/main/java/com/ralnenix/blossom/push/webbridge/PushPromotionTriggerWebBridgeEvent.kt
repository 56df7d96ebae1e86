/*
 * After the app is created, listens to the web bridge's events. For each PushPromotionTrigger
 * event, while the user's combined push opt-in is off, it navigates to the push promotion layer on
 * the main thread with origin promotionWebBridge. The collection runs in the injected scope until
 * that scope is cancelled.
 */
package com.ralnenix.blossom.push.webbridge

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.PushOptInRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * A shop page's push promotion trigger ("PushPromotionTrigger" on the bridge) opens the push
 * promotion layer, unless push is already on.
 */
class PushPromotionTriggerWebBridgeEvent(
    private val navigator: Navigator,
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val coroutineScope: CoroutineScope,
    private val pushOptInRepository: PushOptInRepository,
) : PostCreate {
    /**
     * Each call starts one more collection, and each collection would navigate on its own.
     */
    override fun onPostCreate() {
        // Filtering by key first means the opt-in state is read only for trigger events. It is
        // read fresh for each one, so a user who has opted in since no longer gets the layer.
        webBridgeEventDispatcher.bridgeEvents
            .filter { it.eventKey() == "PushPromotionTrigger" }
            .filter { !pushOptInRepository.pushOptInFlow.first().combinedOptInState }
            .onEach { withContext(Dispatchers.Main) { navigator.navigate("app://pushPromotionLayer?og_origin=promotionWebBridge") } }
            .launchIn(coroutineScope)
    }
}
