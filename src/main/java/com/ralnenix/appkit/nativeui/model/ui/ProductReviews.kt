package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Rating
import com.ralnenix.appkit.nativeui.model.domain.Review
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reviews teaser of the product page: the first reviews, or a link to write the first one. */
data class ProductReviews(
    override val state: LoadingComponent.State<ProductReviews.Content>,
    override val config: Config,
) : ProductDetailComponent, LoadingComponent<ProductReviews.Content> {
    sealed interface Content {
        /** [reviews] of the [ratingCount] reviews, and the link to all of them. */
        data class Reviews(
            val ratingCount: Int,
            val rating: Rating,
            val reviews: List<Review>,
            val reviewsLink: String,
        ) : Content

        /** No reviews yet. */
        data class Empty(val writeReviewUrl: String?) : Content
    }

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
