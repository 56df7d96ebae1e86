package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User selects a Promotion
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectPromo")
data object DealsSelectPromo : Interaction(
	category = "Deals",
	action = "SelectDeal",
	label = "Promotion",
)
