package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Decline variant whose second value is "ScreenViews"; it shares "Decline" with its siblings.
 */
@Serializable
data object PushSystemCloseScreenViews : Interaction("PushOptIn", "ScreenViews", "Decline", null)
