package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Mirrors PPLCloseScreenViews except for the "Okay" action value.
 */
@Serializable
public data object PPLConfirmScreenViews : Interaction(0, "PushInfoLayer", "ScreenViews", "Okay", null)
