/*
 * Sends the number of wishlist entries as the WISHLIST_COUNT user property for every "UserPerson"
 * bridge event. It decodes the same UserPersonEventParamsDto that DispatchCartCountAsUserProperty
 * reads. Each class collects the bridge events on its own, so one event can yield both properties.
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

class DispatchWishlistCountAsUserProperty(
    private val trackingDealer: TrackingDealer,
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val scope: CoroutineScope,
) : PostCreate {
    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents.filterIsInstance<WebBridgeEvent>().onEach event@{ event ->
            if (event.eventKey.invoke() != "UserPerson") return@event
            withContext(Dispatchers.Default + CoroutineName("DispatchWishlistCountAsUserProperty")) main@{
                // If decoding fails or any level up to wishlist.data is null, nothing is tracked.
                // An empty wishlist still sends "0", and five entries send "5".
                val wishlistCountString = event.getOrNull<UserPersonEventParamsDto> {
                    "params".getProperty("DispatchWishlistCountAsUserProperty", eventData).value
                }?.data?.value?.lists?.wishlist?.data?.size?.toString() ?: return@main
                trackingDealer.track(events = arrayOf(Otto.UserProperties.WISHLIST_COUNT(property = wishlistCountString).asEvent()))
            }
        }.launchIn(scope)
    }
}
