package com.ralnenix.appkit.nativeui.model.domain

import kotlinx.datetime.Instant

/** One customer review: its star [rating], text, optional title, reviewer and date. */
data class Review(
    val rating: Int,
    val text: String,
    val title: String?,
    val reviewerName: String?,
    val dateTime: Instant?,
)

/** The reviews of a product with their overall [rating] (null when nobody rated it yet). */
data class Reviews(
    val rating: Rating?,
    val reviews: List<Review>,
)

/** A product's reviews as the reviews page loads them. */
data class ProductReviews(
    val id: String,
    val title: String,
    val brandName: String?,
    val reviews: Reviews,
)
