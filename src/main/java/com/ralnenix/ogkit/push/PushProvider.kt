package com.ralnenix.ogkit.push

import kotlinx.coroutines.flow.StateFlow

/** The push service's channel (device) id: empty while push is off or no channel is known. */
interface PushProvider {
    fun newChannelFound(channelId: String)

    fun createStateFlow(): StateFlow<String>
}
