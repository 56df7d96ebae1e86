package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its name shadows kotlin.Error within this package, so other types need qualified references.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.Error")
public data object Error : View.Screen(PageType.Error, null)
