package com.ralnenix.blossom.ogkitcompat.customer

import com.ralnenix.blossom.base.customer.CartBadgeCountSource
import com.ralnenix.blossom.base.customer.WishlistBadgeCountSource
import com.ralnenix.ogkit.customer.Badges
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.customer.LoginState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

/**
 * Blossom specific implementation of [com.ralnenix.ogkit.customer.CustomerRepository], which
 * provides badge counts over webBridge as well as using combining source lists for
 * [CartBadgeCountSource] and [WishlistBadgeCountSource] implementation to provide workflow for fetching actual
 * badge count.
 */
class BlossomCustomerRepository(
    cartBadgeCountSources: List<CartBadgeCountSource>,
    wishlistBadgeCountSources: List<WishlistBadgeCountSource>
) : CustomerRepository {

    /**
     * Merging means the latest value from any source wins; counts are not summed. combine emits
     * only after both merged flows have emitted once, so an empty source list keeps badges from
     * ever emitting.
     */
    override val badges: Flow<Badges> = combine(
        cartBadgeCountSources.map(CartBadgeCountSource::badgeCount).merge(),
        wishlistBadgeCountSources.map(WishlistBadgeCountSource::badgeCount).merge(),
    ) { cartBadgeCount, wishlistCount ->
        Badges(
            cartBadgeCount = cartBadgeCount,
            wishlistCount = wishlistCount,
            unreadNotifications = 0,
        )
    }

    /**
     * A single LoggedIn emission that never changes.
     */
    override val loginState: Flow<LoginState> =
        flowOf(LoginState.LoggedIn())

}
