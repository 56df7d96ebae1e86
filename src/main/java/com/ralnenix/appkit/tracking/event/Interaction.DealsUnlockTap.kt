package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User tapped to unlock the content of the deal
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockTap")
data object DealsUnlockTap : Interaction(
	category = "Deals",
	action = "Unlock",
	label = "Tap",
)
