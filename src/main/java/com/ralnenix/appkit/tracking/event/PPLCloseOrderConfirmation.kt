package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Same layer value "OrderConfirmation" as its confirm counterpart; keep them aligned.
 */
@Serializable
public data object PPLCloseOrderConfirmation : Interaction(0, "PushInfoLayer", "OrderConfirmation", "Close", null)
