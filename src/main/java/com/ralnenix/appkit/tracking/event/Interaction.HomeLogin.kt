package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Login interaction on the Homepage
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.HomeLogin")
data object HomeLogin : Interaction(
	category = "Homepage",
	action = "Login",
)
