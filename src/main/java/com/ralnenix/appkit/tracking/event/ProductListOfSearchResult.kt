package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This list reports PageType.SearchResult, not ProductListing, despite its name.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.ProductListOfSearchResult")
public data object ProductListOfSearchResult : View.Screen(pageType = PageType.SearchResult)
