/*
 * Describes the VariantInfo fragment's selection set, matching what
 * VariantInfoImpl_ResponseAdapter reads: four plain fields plus two inline fragments on Product,
 * for AvailabilityFields and CompletePrice.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.ProductImageGallery

class VariantInfoSelections {
  companion object {
    val __imageGallery: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "thumb",
      type = GraphQLString.type.notNull()
    ).build())

    /**
     * variantValues is [String!]!, e.g. ["S", "M"]; both fragments use the same Product condition,
     * and their fields land in the same object as the plain fields, as the adapter's rewinds
     * expect.
     */
    public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(), CompiledField.Builder(
      name = "variantValues",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(), CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(AvailabilityFieldsSelections.__root).build(), CompiledField.Builder(
      name = "imageGallery",
      type = ProductImageGallery.type.notNull()
    ).selections(__imageGallery).build(),
        CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(CompletePriceSelections.__root).build())
  }
}
