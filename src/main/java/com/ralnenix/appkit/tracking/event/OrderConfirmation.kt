package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Changing this serial name stops previously encoded events from decoding as this object.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.OrderConfirmation")
public data object OrderConfirmation : View.Screen(pageType = PageType.OrderConfirmation)
