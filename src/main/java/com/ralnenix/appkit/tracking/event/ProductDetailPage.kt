package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This is the only ProductDetail screen here that passes no pageSubType.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailPage")
public data object ProductDetailPage : View.Screen(pageType = PageType.ProductDetail)
