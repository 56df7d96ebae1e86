package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User shook the phone to unlock the content of the deal
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockShake")
data object DealsUnlockShake : Interaction(
	category = "Deals",
	action = "Unlock",
	label = "Shake",
)
