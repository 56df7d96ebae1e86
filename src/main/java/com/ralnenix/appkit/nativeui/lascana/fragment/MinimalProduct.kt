/*
 * Holds the minimalProduct fragment's fields; MinimalProductQuery.Product carries one, and the
 * price comes from the nested completePrice fragment.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.Fragment

/** The minimalProduct fragment: what a product tile shows. */
data class MinimalProduct(
  val __typename: String,
  val id: String,
  val sku: String?,
  val title: String,
  val parentId: String,
  val manufacturer: Manufacturer?,
  val imageGallery: ImageGallery,
  val completePrice: CompletePrice
) : Fragment.Data {
  /**
   * Null when the response has no manufacturer.
   */
  data class Manufacturer(
    val __typename: String,
    val title: String
  )

  data class ImageGallery(
    val __typename: String,
    val images: List<Image>
  )

  data class Image(
    val __typename: String,
    val image: String
  )
}
