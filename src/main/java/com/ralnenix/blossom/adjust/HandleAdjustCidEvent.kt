/*
 * Forwards partner parameters from the web bridge to Adjust tracking. After onPostCreate, each
 * bridge event that is an AdjustPartnerParameter is logged and registered by its key and value.
 * Other event types are dropped. Collection lasts as long as the coroutine scope.
 */
package com.ralnenix.blossom.adjust

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class HandleAdjustCidEvent(
    private val adjustTracking: AdjustTrackingService,
    private val webBridgeEventDispatcher: WebBridgeEventDispatcher,
    private val coroutineScope: CoroutineScope
) : PostCreate {

    override fun onPostCreate() {
        webBridgeEventDispatcher.bridgeEvents
            .filterIsInstance<AdjustPartnerParameter>()
            .onEach {
                Timber.d("Set adjust tracking partner parameter $it")
                adjustTracking.registerPartnerParameter(it.key, it.value)
            }
            .launchIn(coroutineScope)
    }
}
