package com.ralnenix.blossom.airship

import com.ralnenix.ogkit.push.data.PushOptInState
import com.urbanairship.PrivacyManager
import com.ralnenix.ogkit.airship.getAirship
import kotlinx.coroutines.flow.FlowCollector

/**
 * Push OptIn Collector which collects changes of the push optIn states (app and device optIn).
 */
class PushOptInCollector(
    private val handlePushOptIn: HandlePushOptIn
) : FlowCollector<PushOptInState> {

    override suspend fun emit(pushOptInState: PushOptInState) {
        // Use the overall optIn state to make all further decisions based on that.
        val combinedOptInState = pushOptInState.combinedOptInState
        val airship = handlePushOptIn.airshipProvider.getAirship()

        // Setup the optIn state inside airship
        airship.pushManager.userNotificationsEnabled = combinedOptInState

        // Setup the optIn state inside our push provider
        if (combinedOptInState) {
            airship.privacyManager.enable(PrivacyManager.Feature.PUSH)
            // A missing channel id is forwarded as an empty string, the same value sent on
            // opt-out.
            handlePushOptIn.pushProvider.newChannelFound(airship.channel.id ?: "")
        } else {
            airship.privacyManager.disable(PrivacyManager.Feature.PUSH)
            // Opting out always forwards an empty channel id, whatever id Airship currently holds.
            handlePushOptIn.pushProvider.newChannelFound("")
        }
    }

}
