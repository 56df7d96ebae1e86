package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ProductReviews{
    /**
     * Serialized under "ProductReviews"; if omitted, ratingRounding defaults to HALF and
     * reviewCount to 6.
     */
    @Serializable
    @SerialName("ProductReviews")
    data class Config(
        val allReviewsUrl: String,
        val ratingRounding: ProductRatingConfigRounding = ProductRatingConfigRounding.HALF,
        val reviewCount: Int = 6
    ) : ProductDetailComponentConfig
}
