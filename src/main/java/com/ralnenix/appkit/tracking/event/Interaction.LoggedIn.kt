package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User was logged in successfully
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.LoggedIn")
data object LoggedIn : OGEvent
