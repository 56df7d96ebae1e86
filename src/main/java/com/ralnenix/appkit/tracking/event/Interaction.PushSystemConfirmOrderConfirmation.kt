package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Confirm for "OrderConfirmation"; keep this value identical to
 * PushSystemCloseOrderConfirmation's.
 */
@Serializable
data object PushSystemConfirmOrderConfirmation : Interaction("PushOptIn", "OrderConfirmation", "Confirm", null)
