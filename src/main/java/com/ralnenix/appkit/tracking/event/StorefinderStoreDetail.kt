package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The screen reports PageType.StoreLocator, and the pageSubType "StoreDetail" narrows it.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.StorefinderStoreDetail")
public data object StorefinderStoreDetail : View.Screen(pageType = PageType.StoreLocator, pageSubType = "StoreDetail")
