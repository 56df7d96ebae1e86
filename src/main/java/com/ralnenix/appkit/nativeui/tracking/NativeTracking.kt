package com.ralnenix.appkit.nativeui.tracking

import com.ralnenix.appkit.nativeui.model.domain.Product
import com.ralnenix.appkit.tracking.event.ECommerceItem
import com.ralnenix.appkit.tracking.event.Interaction
import com.ralnenix.appkit.tracking.event.View

/**
 * The native screens' e-commerce tracking for one tenant: what they track when a product is
 * viewed, put in the cart or on the wishlist, and the promotion events they show.
 */
interface NativeTracking {
    fun addItemToWishlist(productId: String)

    fun addItemToCart(productId: String)

    fun viewItem(product: Product)

    fun getViewPromotionEvent(
        item: ECommerceItem?,
        promotionId: String?,
        promotionName: String?,
        creative: String?,
    ): View.ProductDetailPromotion

    fun getSelectPromotionEvent(
        item: ECommerceItem?,
        promotionId: String?,
        promotionName: String?,
        creative: String?,
    ): Interaction.ProductDetailSelectPromotion

    fun toECommerceItem(product: Product): ECommerceItem
}
