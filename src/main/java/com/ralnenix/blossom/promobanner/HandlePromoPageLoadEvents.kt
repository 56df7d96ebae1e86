/*
 * Sends page-load triggers for shop events when the feature is not set to use the web bridge.
 * onPostCreate collects shop events in the given scope. A flag records whether any product page
 * seen so far offered a promo code, and every finished page load after that sends
 * PageFinishedTriggered.
 */
package com.ralnenix.blossom.promobanner

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.ShopEvent
import com.ralnenix.blossom.web.ShopEventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class HandlePromoPageLoadEvents(
    internal val eventHandler: HandlePromoTriggerEvents,
    internal val featureConfig: StateFlow<PromoBannerFeatureConfiguration?>,
    private val shopEventDispatcher: ShopEventDispatcher,
    private val coroutineScope: CoroutineScope
) : PostCreate {
    /**
     * Once true it is never reset, so every later finished load sends a trigger.
     */
    internal var promoCodeInProductDetails = false

    override fun onPostCreate() {
        // A null config blocks every event, since null is not equal to false.
        shopEventDispatcher.shopEvents
            .filter { featureConfig.value?.webBridgeTrigger == false }
            .onEach { navigationEvent ->
                promoCodeInProductDetails = promoCodeInProductDetails ||
                    (navigationEvent is NavigationEvent.ProductDetails &&
                        navigationEvent.productDetails.offers.any { offer -> offer.promoCode != null })
                // A finished page load sends a trigger only once a product page has shown a promo
                // code.
                if (navigationEvent is ShopEvent.Finished && promoCodeInProductDetails) {
                    eventHandler.onTriggerEvent(PageFinishedTriggered)
                }
            }
            .launchIn(coroutineScope)
    }
}
