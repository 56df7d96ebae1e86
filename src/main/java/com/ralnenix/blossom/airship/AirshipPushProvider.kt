package com.ralnenix.blossom.airship

import com.ralnenix.ogkit.push.PushProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The Airship channel id that push goes to, as the Airship actions report it. */
class AirshipPushProvider : PushProvider {
    private val channelId = MutableStateFlow("")

    override fun newChannelFound(channelId: String) {
        this.channelId.value = channelId
    }

    override fun createStateFlow(): StateFlow<String> = channelId
}
