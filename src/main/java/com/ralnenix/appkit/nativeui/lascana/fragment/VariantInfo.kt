package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.Executable

/**
 * The variantInfo fragment: a sibling variant's values, thumbnail, availability and price.
 */
data class VariantInfo(
  val __typename: String,
  val id: String,
  val variantValues: List<String>,
  val imageGallery: ImageGallery,
  val availabilityFields: AvailabilityFields,
  val completePrice: CompletePrice
) : Executable.Data {
  data class ImageGallery(
    val __typename: String,
    val thumb: String
  )
}
