package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Maps to PageType.Homepage with null. The serial name is the stable decoding key.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Home")
public data object Home : View.Screen(PageType.Homepage, null)
