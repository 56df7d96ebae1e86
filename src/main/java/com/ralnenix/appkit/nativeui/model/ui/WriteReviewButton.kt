package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The reviews page's button that opens the shop's form for a new review at [writeReviewUrl]. */
data class WriteReviewButton(
    val writeReviewUrl: String,
) : ProductReviewsComponent {
    override val config: ProductReviewsComponentConfig = Config

    @Serializable
    @SerialName("WriteReviewButton")
    data object Config : ProductReviewsComponentConfig
}
