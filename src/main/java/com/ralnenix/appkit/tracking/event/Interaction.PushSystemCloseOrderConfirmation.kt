package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * PushOptIn decline that differs from its siblings only by "OrderConfirmation".
 */
@Serializable
data object PushSystemCloseOrderConfirmation : Interaction("PushOptIn", "OrderConfirmation", "Decline", null)
