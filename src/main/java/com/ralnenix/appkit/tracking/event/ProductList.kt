package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The object name is ProductList, but the page type is ProductListing.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductList")
public data object ProductList : View.Screen(pageType = PageType.ProductListing)
