package com.ralnenix.appkit.nativeui.model.ui

import com.ralnenix.appkit.nativeui.model.domain.Rating

/** The product's stars and rating count, shown as its [config] rounds them. */
data class ProductRating(
    override val state: LoadingComponent.State<ProductRating.Content>,
    override val config: ProductRatingConfig,
) : ProductDetailComponent, LoadingComponent<ProductRating.Content> {
    data class Content(val rating: Rating, val allReviewsUrl: String)
}
