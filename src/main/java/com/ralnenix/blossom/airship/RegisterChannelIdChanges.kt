/*
 * After Airship takes off, forwards the current channel id and each later channel change to the
 * push provider, only while user notifications are enabled.
 */
package com.ralnenix.blossom.airship

import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.airship.getAirship

class RegisterChannelIdChanges(
    private val airshipPushProvider: AirshipPushProvider,
    private val airshipProvider: AirshipProvider,
) : AirshipInitializerAction {

    override suspend fun doAfterAirshipTakeOff() {
        val airship = airshipProvider.getAirship()
        // Reports the id present at takeoff before the listener is registered.
        airship.channel.id.notifyChannelUpdate()
        airship.channel.addChannelListener { channelId ->
            channelId.notifyChannelUpdate()
        }
    }

    private fun String?.notifyChannelUpdate() {
        val airship = airshipProvider.getAirship()

        // Only forward the channel id while user notifications are enabled
        val isPushEnabledInSettings = airship.pushManager.userNotificationsEnabled
        // The setting is read on every call, so ids that arrive while notifications are disabled
        // are dropped, not queued.
        if (!isPushEnabledInSettings) return

        // A null id is sent as an empty string.
        airshipPushProvider.newChannelFound(this ?: "")
    }
}
