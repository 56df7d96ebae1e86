package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User scratched to unlock the content of the deal
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsUnlockScratch")
data object DealsUnlockScratch : Interaction(
	category = "Deals",
	action = "Unlock",
	label = "Scratch",
)
