package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

/**
 * Reset of the "Wishlist" tab; there is one singleton per tab, so each new tab needs its own.
 */
@Serializable
data object ResetWishlistTab : Interaction("Navigation", null, "ResetTab", "Wishlist")
