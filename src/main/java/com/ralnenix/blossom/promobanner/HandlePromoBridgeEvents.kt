/*
 * Turns web bridge events into promo triggers when the feature is set to use the web bridge.
 * onPostCreate starts collecting in the given scope. Each OffersAndPromotionsShown event whose uri
 * contains the configured substring sends WebBridgeEventTriggered to the shared trigger handler.
 */
package com.ralnenix.blossom.promobanner

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class HandlePromoBridgeEvents(
    internal val eventHandler: HandlePromoTriggerEvents,
    internal val featureConfig: StateFlow<PromoBannerFeatureConfiguration?>,
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val coroutineScope: CoroutineScope
) : PostCreate {
    override fun onPostCreate() {
        // The config is read again for each event, so a change applies to later events. A null
        // config lets nothing through, while a null or empty substring matches every uri.
        webBridgeEventDispatcher.bridgeEvents
            .filter { featureConfig.value?.webBridgeTrigger == true }
            .filter { bridgeEvent ->
                bridgeEvent is OffersAndPromotionsShown &&
                    bridgeEvent.uri.contains(featureConfig.value?.promoUrlSubstring.orEmpty())
            }.filterIsInstance<OffersAndPromotionsShown>()
            .onEach {
                eventHandler.onTriggerEvent(WebBridgeEventTriggered)
            }
            .launchIn(coroutineScope)
    }
}
