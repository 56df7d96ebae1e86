package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of three Deals screens, told apart only by the second argument.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboarding")
public data object DealsOnboarding : View.Screen(PageType.Deals, "Onboarding")
