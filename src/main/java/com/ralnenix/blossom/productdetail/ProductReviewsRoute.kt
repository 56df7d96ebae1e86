package com.ralnenix.blossom.productdetail

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/** The reviews page of [productId], scrolled to the review at [reviewIndex], expanded if [isExpanded]. */
@Serializable
data class ProductReviewsRoute(
    val productId: String,
    val reviewIndex: Int? = null,
    val isExpanded: Boolean? = null,
) : Route
