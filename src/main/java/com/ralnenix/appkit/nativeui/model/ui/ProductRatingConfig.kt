/*
 * Serializable config named ProductRating. allReviewsUrl is required, while a missing showCount
 * defaults to true and a missing rounding defaults to HALF.
 */
package com.ralnenix.appkit.nativeui.model.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ProductRating")
data class ProductRatingConfig(
    val showCount: Boolean = true,
    val rounding: ProductRatingConfigRounding = ProductRatingConfigRounding.HALF,
    val allReviewsUrl: String
): ProductDetailComponentConfig
