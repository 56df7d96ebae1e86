package com.ralnenix.appkit.nativeui.model.domain

/**
 * The average of all ratings, how many there are, and how many there are of each star count.
 */
data class Rating(
    val averageRating: Float,
    val count: Int,
    val ratingDistribution: Map<Int, Int>,
)
