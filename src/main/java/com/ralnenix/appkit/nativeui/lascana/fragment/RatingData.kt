/*
 * Holds the ratingData fragment's fields, filled from the product object after the rewind in
 * ProductReviewsQuery's adapter.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.Fragment
import kotlinx.datetime.Instant

/** The ratingData fragment: the rating summary, the reviews and the reviews flyout. */
data class RatingData(
  val __typename: String,
  val rating: Rating,
  val reviews: List<Review>,
  val flyouts: Flyouts,
  val id: String
) : Fragment.Data {
  data class Rating(
    val __typename: String,
    val rating: Double,
    val count: Int
  )

  /**
   * createAt comes from the DateTime scalar as an Instant and, like reviewer, may be null.
   */
  data class Review(
    val __typename: String,
    val title: String,
    val text: String,
    val rating: Int,
    val createAt: Instant?,
    val reviewer: Reviewer?
  )

  data class Reviewer(
    val __typename: String,
    val firstName: String
  )

  /**
   * Unlike the reviews list above, a single nullable string.
   */
  data class Flyouts(
    val __typename: String,
    val reviews: String?
  )
}
