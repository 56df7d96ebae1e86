package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so renaming this object leaves the encoded type unchanged.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Login")
public data object Login : View.Screen(pageType = PageType.Login)
