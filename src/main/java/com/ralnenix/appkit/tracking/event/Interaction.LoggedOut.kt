package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User was logged out successfully
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.LoggedOut")
data object LoggedOut : OGEvent
