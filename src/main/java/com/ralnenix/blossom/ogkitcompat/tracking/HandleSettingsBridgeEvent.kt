/*
 * Turns a "Settings" bridge event into lifecycle, marketing and external tracking events. The
 * params are decoded into SettingsBridgeParamsDto on Dispatchers.Default, and each field is then
 * checked on its own in a fixed order. One Settings event can therefore send several tracking
 * events, one for each field that is present.
 */
package com.ralnenix.blossom.ogkitcompat.tracking

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.getMandatoryProperty
import com.ralnenix.blossom.web.getOrNull
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class HandleSettingsBridgeEvent(
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val scope: CoroutineScope,
    private val trackingDealer: TrackingDealer,
) : PostCreate {
    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents.filterIsInstance<WebBridgeEvent>().onEach event@{ event ->
            if (event.eventKey.invoke() != "Settings") return@event
            withContext(Dispatchers.Default + CoroutineName("HandleSettingsBridgeEvent")) {
                // If the params property is missing or decoding fails, getOrNull gives null, and
                // every check below is skipped.
                val paramsDto = event.getOrNull<SettingsBridgeParamsDto> { "params".getMandatoryProperty("HandleSettingsBridgeEvent", eventData) }?.data?.value
                // Any non-null value triggers Authorize, including false, because only presence is
                // tested.
                paramsDto?.emailSignedIn?.value?.let { trackingDealer.track(Otto.LifeCycle.Authorize {}.asEvent()) }
                paramsDto?.emailSignupSignIn
                    ?.let { signin -> trackingDealer.track(Otto.LifeCycle.Register(success = signin.value.proceed).asEvent()) }
                paramsDto?.logout?.value?.let { trackingDealer.track(Otto.LifeCycle.Logout {}.asEvent()) }
                // A push token value sends entryStatus true, while a pushNotEntered entry,
                // whatever its content, sends false. Both can be sent for the same event.
                paramsDto?.pushToken?.value?.let { trackingDealer.track(Otto.Marketing.PushStatus(entryStatus = true).asEvent()) }
                paramsDto?.pushNotEntered?.let { trackingDealer.track(Otto.Marketing.PushStatus(entryStatus = false).asEvent()) }
                // phoneRegistered and phoneUpdate both send the same "phone" event, so an event
                // carrying both sends it twice.
                paramsDto?.phoneRegistered?.let { trackingDealer.track(Otto.External.Event(name = "phone").asEvent()) }
                paramsDto?.phoneUpdate?.let { trackingDealer.track(Otto.External.Event(name = "phone").asEvent()) }
            }
        }.launchIn(scope)
    }
}
