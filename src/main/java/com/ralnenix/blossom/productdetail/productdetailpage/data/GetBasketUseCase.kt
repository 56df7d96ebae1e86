/*
 * Reads the basket through the native API. Only on success does it hand the basket to the cart
 * badge source, and it returns the result unchanged.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.toEither
import com.ralnenix.appkit.nativeui.OGNative
import com.ralnenix.appkit.nativeui.model.domain.Basket
import com.ralnenix.ogkit.base.resilience.Either

/** Gets the customer's basket and, on success, updates the cart badge's source. */
class GetBasketUseCase(
    private val ogNative: OGNative,
    private val basketDataSource: BasketBadgeCountNativeSource,
) {
    suspend operator fun invoke(): Either<Basket> {
        val either = ogNative.getBasket().toEither()
        // A failure leaves the badge on the last basket it received.
        if (either is Either.Success) {
            basketDataSource.update(either.value)
        }
        return either
    }
}
