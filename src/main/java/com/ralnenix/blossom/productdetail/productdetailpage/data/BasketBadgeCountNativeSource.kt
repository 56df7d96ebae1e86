package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.blossom.base.customer.CartBadgeCountSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The cart badge's count as the native product page last got the basket. */
class BasketBadgeCountNativeSource : CartBadgeCountSource {
    private val basket = MutableStateFlow<Basket?>(null)

    override val badgeCount: Flow<Int> = basket.filterNotNull().map { it.count }

    fun update(basket: Basket) {
        this.basket.value = basket
    }
}
