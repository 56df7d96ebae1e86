package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Like its Close pair, this passes "PromotionWebBridge" rather than the object's name.
 */
@Serializable
data object PushSystemConfirmWebBridge : Interaction("PushOptIn", "PromotionWebBridge", "Confirm", null)
