package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Pairs with PushSystemCloseOnboarding; only the third value differs, "Confirm" versus "Decline".
 */
@Serializable
data object PushSystemConfirmOnboarding : Interaction("PushOptIn", "Onboarding", "Confirm", null)
