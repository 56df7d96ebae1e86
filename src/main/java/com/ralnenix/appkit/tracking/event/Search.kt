package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Search screen has PageType.Search and no pageSubType, unlike ProductListOfSearchResult.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Search")
public data object Search : View.Screen(pageType = PageType.Search)
