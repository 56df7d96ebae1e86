package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Review
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reviews loaded so far on the reviews screen [screenId], of [totalReviewsCount] in all. */
data class ReviewsList(
    val reviews: List<Review>,
    val totalReviewsCount: Int,
    val screenId: String,
) : ProductReviewsComponent {
    override val config: ProductReviewsComponentConfig = Config()

    /** How many reviews one page loads. */
    @Serializable
    @SerialName("ReviewsList")
    data class Config(val reviewsPerPage: Int = 10) : ProductReviewsComponentConfig
}
