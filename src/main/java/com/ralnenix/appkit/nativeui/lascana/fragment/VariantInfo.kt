package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.Executable

/**
 * The variantValues and media lists may hold null elements, and Medium.media may itself be null.
 */
data class VariantInfo(
  val __typename: String,
  val id: String,
  val variantValues: List<VariantValue?>,
  val imageGallery: ImageGallery,
  val availabilityFields: AvailabilityFields,
  val completePrice: CompletePrice
) : Executable.Data {
  data class ImageGallery(
    val media: List<Medium?>
  ) {
    data class Medium(
      val media: Media?
    ) {
      data class Media(
        val __typename: String,
        val id: String,
        val url: Any
      )
    }
  }
}
