package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The orders the reviews of the reviews screen [screenId] can be sorted in. */
data class ReviewsSortingOptions(
    val options: List<SortingOption>,
    val screenId: String,
) : ProductReviewsComponent {
    override val config: ProductReviewsComponentConfig = Config

    @Serializable
    @SerialName("ReviewsSortingOptions")
    data object Config : ProductReviewsComponentConfig

    enum class SortingOption { RECENT, OLDEST, HIGHEST, LOWEST }
}
