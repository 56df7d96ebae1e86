package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User selects a product
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectProduct")
data object DealsSelectProduct : Interaction(
	category = "Deals",
	action = "SelectDeal",
	label = "Product",
)
