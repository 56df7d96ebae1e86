package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses "OnboardingVideo", which differs from DealsOnboarding's "Onboarding" under PageType.Deals.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.DealsOnboardingVideo")
public data object DealsOnboardingVideo : View.Screen(PageType.Deals, "OnboardingVideo")
