package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.Fragment

/** The priceFields fragment: an amount and its currency. */
data class PriceFields(
  val __typename: String,
  val price: Double,
  val currency: Currency
) : Fragment.Data {
  data class Currency(
    val __typename: String,
    val name: String
  )
}
