package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.Fragment

/** The completePrice fragment: the price and, when reduced, the list price. */
data class CompletePrice(
  val __typename: String,
  val price: Price,
  val listPrice: ListPrice?,
  val id: String
) : Fragment.Data {
  data class Price(
    val __typename: String,
    val priceFields: PriceFields
  )

  data class ListPrice(
    val __typename: String,
    val priceFields: PriceFields
  )
}
