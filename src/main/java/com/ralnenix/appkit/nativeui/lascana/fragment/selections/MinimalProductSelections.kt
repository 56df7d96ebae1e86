/*
 * Describes the MinimalProduct fragment's selection set as nested CompiledField lists that Apollo
 * walks at runtime. The sub-lists for manufacturer, images and imageGallery are built first and
 * attached to their parent fields: __images feeds __imageGallery, which feeds __root. The root
 * also pulls in all of CompletePriceSelections.__root under an inline fragment on Product.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.Manufacturer
import com.ralnenix.appkit.nativeui.lascana.type.ProductImage
import com.ralnenix.appkit.nativeui.lascana.type.ProductImageGallery

class MinimalProductSelections {
  companion object {
    val __manufacturer: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build())

    val __images: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "image",
      type = GraphQLString.type.notNull()
    ).build())

    /**
     * Must follow __images, which it nests; images is typed [ProductImage!]!, so neither the list
     * nor any entry may be null, though an empty list is allowed.
     */
    val __imageGallery: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "images",
      type = ProductImage.type.notNull().list().notNull()
    ).selections(__images).build())

    /**
     * sku and manufacturer are the only nullable fields here; the inline fragment on Product
     * brings in CompletePrice's fields, so __typename and id are selected both here and inside it.
     */
    public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(), CompiledField.Builder(
      name = "sku",
      type = GraphQLString.type
    ).build(), CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "parentId",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "manufacturer",
      type = Manufacturer.type
    ).selections(__manufacturer).build(),
        CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(CompletePriceSelections.__root).build(), CompiledField.Builder(
      name = "imageGallery",
      type = ProductImageGallery.type.notNull()
    ).selections(__imageGallery).build())
  }
}
