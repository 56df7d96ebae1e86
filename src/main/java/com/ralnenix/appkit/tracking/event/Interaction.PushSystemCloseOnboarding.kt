package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Decline from the onboarding prompt; the fourth value stays null here.
 */
@Serializable
data object PushSystemCloseOnboarding : Interaction("PushOptIn", "Onboarding", "Decline", null)
