package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Image
import com.ralnenix.appkit.nativeui.model.domain.Price

/**
 * A recommendations carousel of the product page or the add-to-basket success sheet; each kind
 * loads its products its own way.
 */
sealed interface ProductRecommendations : ProductDetailComponent, LoadingComponent<ProductRecommendations.Content> {
    /**
     * Holds a recommendations block's products; image may be null, trackingId is required.
     */
    data class Content(
        val products: List<RecommendedProduct>,
        val image: Image?,
        val trackingId: String,
    )

    /** A product of the carousel; [secondaryId] is its variant's id, if it is a variant. */
    data class RecommendedProduct(
        val productId: String,
        val secondaryId: String?,
        val title: String,
        val brandName: String?,
        val price: Price?,
        val image: Image,
        val isWishlisted: Boolean,
    )
}
