package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses "Overview" under PageType.Deals. The serial name must remain unchanged for decoding.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.DealsOverview")
public data object DealsOverview : View.Screen(PageType.Deals, "Overview")
