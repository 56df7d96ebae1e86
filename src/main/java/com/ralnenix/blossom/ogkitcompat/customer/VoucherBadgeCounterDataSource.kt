/*
 * Turns voucher badge count events from the web bridge into a flow of counts.
 */
package com.ralnenix.blossom.ogkitcompat.customer

import com.ralnenix.blossom.web.VoucherBadgeCountBridgeEvent
import com.ralnenix.blossom.web.WebBridgeEventDispatcher
import com.ralnenix.appkit.base.withInitialValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class VoucherBadgeCounterDataSource(
    webBridgeEventDispatcher: WebBridgeEventDispatcher
) {

    /**
     * Non-voucher events are discarded, each voucher event's count is emitted unchanged, and 0 is
     * passed to withInitialValue.
     */
    val badgeCounter: Flow<Int> =
        webBridgeEventDispatcher.bridgeEvents
            .filterIsInstance<VoucherBadgeCountBridgeEvent>()
            .map { event -> event.count }
            .withInitialValue(0)
}
