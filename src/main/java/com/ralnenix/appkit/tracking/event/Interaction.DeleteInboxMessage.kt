package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event for deleting an inbox message
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DeleteInboxMessage")
data object DeleteInboxMessage : Interaction(
	category = "Inbox",
	action = "DeleteMessage"
)
