package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * The object name says WebBridge, but the value passed is "PromotionWebBridge".
 */
@Serializable
data object PushSystemCloseWebBridge : Interaction("PushOptIn", "PromotionWebBridge", "Decline", null)
