package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.Fragment

/** The availabilityFields fragment: delivery text, stock and the reminder flyout of a product. */
data class AvailabilityFields(
  val __typename: String,
  val deliveryInformation: String,
  val stock: Stock,
  val flyouts: Flyouts,
  val id: String
) : Fragment.Data {
  data class Stock(
    val __typename: String,
    val stock: Double,
    val stockStatus: Int
  )

  data class Flyouts(
    val __typename: String,
    val reminder: String?
  )
}
