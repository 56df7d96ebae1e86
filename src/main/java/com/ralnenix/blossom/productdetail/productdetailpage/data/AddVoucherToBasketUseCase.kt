package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.ogkit.base.resilience.Either

/** Puts the voucher [voucherCode] of the product [productId] into the basket and, on success, updates the cart badge's source. */
class AddVoucherToBasketUseCase(
    private val ogNative: OGNative,
    private val basketDataSource: BasketBadgeCountNativeSource,
) {
    suspend operator fun invoke(voucherCode: String, productId: String): Either<Basket> {
        val either = ogNative.addVoucherToBasket(voucherCode, productId).toEither()
        if (either is Either.Success) {
            basketDataSource.update(either.value)
        }
        return either
    }
}
