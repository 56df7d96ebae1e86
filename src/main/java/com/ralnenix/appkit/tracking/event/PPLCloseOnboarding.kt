package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Pairs with PPLConfirmOnboarding; "Close" versus "Okay" is the only difference.
 */
@Serializable
public data object PPLCloseOnboarding : Interaction(0, "PushInfoLayer", "Onboarding", "Close", null)
