package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Sends "ScreenViews", matching PPLConfirmScreenViews; change both together if it changes.
 */
@Serializable
public data object PPLCloseScreenViews : Interaction(0, "PushInfoLayer", "ScreenViews", "Close", null)
