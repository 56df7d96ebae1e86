package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User selects a Home entry in the bottom navigation
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.HomeBottomNavigationEntry")
data object HomeBottomNavigationEntry : Interaction(
	category = "Navigation",
	action = "SelectTab",
	label = "Home",
)
