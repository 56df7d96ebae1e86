package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Uses "PromotionWebBridge" like PPLCloseWebBridge, despite the shorter object name.
 */
@Serializable
public data object PPLConfirmWebBridge : Interaction(0, "PushInfoLayer", "PromotionWebBridge", "Okay", null)
