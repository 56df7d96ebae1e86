package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shares PageType.ProductDetail; the pageSubType "Gallery" tells it apart from sibling screens.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailGallery")
public data object ProductDetailGallery : View.Screen(pageType = PageType.ProductDetail, pageSubType = "Gallery")
