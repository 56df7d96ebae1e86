/*
 * Supplies the wishlist badge count from web bridge events. BlossomCustomerRepository merges every
 * wishlist source and combines the result with the merged cart counts.
 */
package com.ralnenix.blossom.ogkitcompat.customer

import com.ralnenix.blossom.base.customer.WishlistBadgeCountSource
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.blossom.web.WishlistBadgeCountBridgeEvent
import com.ralnenix.appkit.base.withInitialValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * A naive implementation to provide current badge count from over web bridge.
 */
class WishlistBadgeCountWebBridgeSource(
    webBridgeEventDispatcher: WebBridgeEventDispatcher
) : WishlistBadgeCountSource {

    /**
     * Only WishlistBadgeCountBridgeEvent instances pass the filter, and their counts are not
     * validated or clamped. withInitialValue is given 0.
     */
    override val badgeCount: Flow<Int> =
        webBridgeEventDispatcher.bridgeEvents
            .filterIsInstance<WishlistBadgeCountBridgeEvent>()
            .map { event -> event.count }
            .withInitialValue(0)

}
