package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Passes null as the second argument. The serial name must stay unchanged.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CategoryMenu")
public data object CategoryMenu : View.Screen(PageType.CategoryOverview, null)
