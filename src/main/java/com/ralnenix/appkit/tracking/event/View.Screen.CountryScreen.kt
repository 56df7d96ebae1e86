package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Maps to PageType.CountryOverview with null. Renaming the serial name breaks decoding.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CountryScreen")
public data object CountryScreen : View.Screen(PageType.CountryOverview, null)
