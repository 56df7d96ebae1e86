package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shares PageType.Inbox with InAppInboxOverview and is distinguished only by "Message".
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxMessage")
public data object InAppInboxMessage : View.Screen(PageType.Inbox, "Message")
