package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single instance with a null second argument. Keep the serial name stable.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Checkout")
public data object Checkout : View.Screen(PageType.Checkout, null)
