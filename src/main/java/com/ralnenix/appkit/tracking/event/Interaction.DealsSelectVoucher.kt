package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User selects a voucher
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.DealsSelectVoucher")
data object DealsSelectVoucher : Interaction(
	category = "Deals",
	action = "SelectDeal",
	label = "Voucher",
)
