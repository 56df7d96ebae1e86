package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * "Okay" is the confirm action; the close variant sends "Close" instead.
 */
@Serializable
public data object PPLConfirmOrderConfirmation : Interaction(0, "PushInfoLayer", "OrderConfirmation", "Okay", null)
