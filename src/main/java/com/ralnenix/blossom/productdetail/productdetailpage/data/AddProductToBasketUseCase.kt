package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.ogkit.base.resilience.Either

/** Puts the product [productId] into the basket and, on success, updates the cart badge's source. */
class AddProductToBasketUseCase(
    private val ogNative: OGNative,
    private val basketDataSource: BasketBadgeCountNativeSource,
) {
    suspend operator fun invoke(productId: String): Either<Basket> {
        val either = ogNative.addProductToBasket(productId).toEither()
        if (either is Either.Success) {
            basketDataSource.update(either.value)
        }
        return either
    }
}
