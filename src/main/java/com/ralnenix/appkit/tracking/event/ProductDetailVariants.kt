package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shares PageType.ProductDetail; the pageSubType "Variants" tells it apart from sibling screens.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductDetailVariants")
public data object ProductDetailVariants : View.Screen(pageType = PageType.ProductDetail, pageSubType = "Variants")
