package com.ralnenix.blossom.base.customer

import kotlinx.coroutines.flow.Flow

/** A source of the cart badge's count. */
interface CartBadgeCountSource {
    val badgeCount: Flow<Int>
}
