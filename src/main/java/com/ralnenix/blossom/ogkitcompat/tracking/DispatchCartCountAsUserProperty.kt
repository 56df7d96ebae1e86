/*
 * Sends the number of cart entries as the BASKET_COUNT user property whenever a "UserPerson"
 * bridge event arrives. The count is taken from the decoded UserPersonEventParamsDto and passed as
 * a string. DispatchWishlistCountAsUserProperty reads the same event separately.
 */
package com.ralnenix.blossom.ogkitcompat.tracking

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.getOrNull
import com.ralnenix.blossom.web.getProperty
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class DispatchCartCountAsUserProperty(
    private val trackingDealer: TrackingDealer,
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val scope: CoroutineScope,
) : PostCreate {
    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents.filterIsInstance<WebBridgeEvent>().onEach event@{ event ->
            if (event.eventKey.invoke() != "UserPerson") return@event
            withContext(Dispatchers.Default + CoroutineName("DispatchBasketCountAsUserProperty")) main@{
                // A decode failure or any missing level up to cart.data ends the event without
                // tracking. An empty list still sends "0", and three entries send "3".
                val cartCountString = event.getOrNull<UserPersonEventParamsDto> {
                    "params".getProperty("DispatchBasketCountAsUserProperty", eventData).value
                }?.data?.value?.lists?.cart?.data?.size?.toString() ?: return@main
                trackingDealer.track(events = arrayOf(Otto.UserProperties.BASKET_COUNT(property = cartCountString).asEvent()))
            }
        }.launchIn(scope)
    }
}
