/*
 * Mirrors the user session onto Airship after takeoff. Login changes toggle the channel's loggedIn
 * tag, and user info changes identify the contact by user id or reset it. Both paths can reset the
 * contact when the session ends, unless keepContactAssociation is set. That flag is read from the
 * configuration flow at each change.
 */
package com.ralnenix.blossom.airship

import com.ralnenix.blossom.airship.tracking.AirshipTrackingService
import com.ralnenix.blossom.user.api.UserDispatcher
import com.ralnenix.blossom.user.api.UserInfo
import com.ralnenix.ogkit.airship.AirshipProvider

import com.ralnenix.ogkit.airship.getAirship

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.supervisorScope

internal class UpdateAirshipContactOnSessionDataChanges(
    private val airshipProvider: AirshipProvider,
    private val airshipTrackingService: AirshipTrackingService,
    private val userDispatcher: UserDispatcher,
    private val airshipTrackingFeatureConfiguration: StateFlow<AirshipTrackingFeatureConfiguration>,
) : AirshipInitializerAction {
    private fun onLoginChange(isLoggedIn: Boolean) {
        val airship = airshipProvider.getAirship()
        airship.channel.editTags {
            if (isLoggedIn) {
                addTag("loggedIn")
            } else {
                removeTag("loggedIn")
                // Logout resets the contact unless the configuration keeps it, and this path runs
                // whether or not tracking is enabled.
                if (!airshipTrackingFeatureConfiguration.value.keepContactAssociation) {
                    airship.contact.reset()
                }
            }
        }
    }

    private fun onUserDataChanged(info: UserInfo?) {
        if (airshipTrackingService.isEnabled) {
            val contact = airshipProvider.getAirship().contact
            // Null info or an empty id is treated as no user and falls to the reset branch.
            if (info != null && info.id.isNotEmpty()) {
                contact.identify(info.id)
            } else {
                if (!airshipTrackingFeatureConfiguration.value.keepContactAssociation) {
                    contact.reset()
                }
            }
        }
    }

    override suspend fun doAfterAirshipTakeOff() {
        // supervisorScope keeps one collector's failure from cancelling the other, and it suspends
        // until both collections end.
        supervisorScope {
            userDispatcher.login.onEach { onLoginChange(it) }.launchIn(this)
            userDispatcher.userInfo.onEach { onUserDataChanged(it) }.launchIn(this)
        }
    }
}
