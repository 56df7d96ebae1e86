package com.ralnenix.appkit.nativeui.model.domain

/** Why the basket refused a product or voucher; the product page shows a text for each. */
sealed class BasketError(message: String? = null) : Exception(message) {
    class GiftCardAlreadyInBasket : BasketError()
    class GiftCardNameTooLong : BasketError()
    class GiftCardProductAlreadyInBasket : BasketError()
    class GiftCardSameValueAlreadyInBasket : BasketError()
    class ItemCountExceeded : BasketError()
    class ProductUnavailable : BasketError()
    class Generic(message: String? = null) : BasketError(message)
}
