package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Among ProductDetail screens, only the pageSubType "Confirmation" tells this one apart.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailConfirmation")
public data object ProductDetailConfirmation : View.Screen(pageType = PageType.ProductDetail, pageSubType = "Confirmation")
