package com.ralnenix.blossom.base.customer

import kotlinx.coroutines.flow.Flow

/** A source of the wishlist badge's count. */
interface WishlistBadgeCountSource {
    val badgeCount: Flow<Int>
}
