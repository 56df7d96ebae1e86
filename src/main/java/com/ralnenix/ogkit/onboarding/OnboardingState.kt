package com.ralnenix.ogkit.onboarding

import kotlinx.serialization.Serializable

/** What the onboarding store keeps: whether the user has been through the onboarding. */
@Serializable
data class OnboardingState(val onboardingSeen: Boolean)
