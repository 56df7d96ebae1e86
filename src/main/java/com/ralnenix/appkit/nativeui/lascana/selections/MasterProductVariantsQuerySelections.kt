/*
 * Describes, as Apollo compiled selections, a query that loads one product by the productId
 * variable together with all of its variants. __root holds the product field and its argument,
 * __product gives that field's children, and __variants gives the children of each entry in its
 * variants list, most of which come from the VariantInfo fragment selections.
 */
package com.ralnenix.appkit.nativeui.lascana.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.VariantInfoSelections
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.Product
import com.ralnenix.appkit.nativeui.lascana.type.Query

/**
 * Properties initialize from top to bottom, so each list is declared after the lists it
 * references.
 */
object MasterProductVariantsQuerySelections {
  /**
   * The fragment applies only to type Product, which is the declared type of every variant.
   */
  val __variants: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(VariantInfoSelections.__root)
        .build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * Variants is a non-null list of non-null Product, so neither the list nor any entry in it may
   * be null.
   */
  val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "variants",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(Product.type)))
        
    ).selections(__variants)
        .build()
  )

  /**
   * get all variants of a master product
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "product",
      type = CompiledNotNullType(Product.type)
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__product_productId).value(CompiledVariable("productId")).build()
      )).selections(__product)
        .build()
  )
}
