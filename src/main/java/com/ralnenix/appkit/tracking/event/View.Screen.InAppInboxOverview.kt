package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses "Overview" under PageType.Inbox. Keep the serial name fixed for decoding.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.InAppInboxOverview")
public data object InAppInboxOverview : View.Screen(PageType.Inbox, "Overview")
