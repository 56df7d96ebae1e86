package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Confirm for "ScreenViews"; as a data object, its toString is its name.
 */
@Serializable
data object PushSystemConfirmScreenViews : Interaction("PushOptIn", "ScreenViews", "Confirm", null)
