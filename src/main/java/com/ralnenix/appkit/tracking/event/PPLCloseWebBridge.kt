package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Sends "PromotionWebBridge", not "WebBridge" as the object name suggests.
 */
@Serializable
public data object PPLCloseWebBridge : Interaction(0, "PushInfoLayer", "PromotionWebBridge", "Close", null)
