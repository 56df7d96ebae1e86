package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shares PageType.ProductDetail; the pageSubType "Reviews" tells it apart from sibling screens.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailReviews")
public data object ProductDetailReviews : View.Screen(pageType = PageType.ProductDetail, pageSubType = "Reviews")
