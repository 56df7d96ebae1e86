package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.Serializable

@Serializable
public data object Wishlist : Screen(PageType.Wishlist, null) {
    override fun toString(): String = "Wishlist"
}
