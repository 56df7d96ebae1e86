package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User swiped through the Deals page
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSwipe")
data object DealsSwipe : Interaction(
	category = "Deals",
	action = "Swipe",
)
