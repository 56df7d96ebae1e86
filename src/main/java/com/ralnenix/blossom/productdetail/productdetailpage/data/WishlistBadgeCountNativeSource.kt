/*
 * Keeps the last wishlist that a native call returned and derives the badge count from it: the
 * number of its items.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.nativeui.model.domain.Wishlist
import com.ralnenix.blossom.base.customer.WishlistBadgeCountSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The wishlist badge's count as the native product page last got the wishlist. */
class WishlistBadgeCountNativeSource : WishlistBadgeCountSource {
    private val wishlist = MutableStateFlow<Wishlist?>(null)

    /**
     * filterNotNull emits nothing until update has run once. A wishlist with three items gives 3.
     */
    override val badgeCount: Flow<Int> = wishlist.filterNotNull().map { it.items.size }

    fun update(wishlist: Wishlist) {
        this.wishlist.value = wishlist
    }
}
