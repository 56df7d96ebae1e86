package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The object name is Registration, but the page type is CustomerRegistration.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Registration")
public data object Registration : View.Screen(pageType = PageType.CustomerRegistration)
