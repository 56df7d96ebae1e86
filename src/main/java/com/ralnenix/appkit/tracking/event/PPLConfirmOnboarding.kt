package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Single data-object instance, so every send carries these identical constant arguments.
 */
@Serializable
public data object PPLConfirmOnboarding : Interaction(0, "PushInfoLayer", "Onboarding", "Okay", null)
