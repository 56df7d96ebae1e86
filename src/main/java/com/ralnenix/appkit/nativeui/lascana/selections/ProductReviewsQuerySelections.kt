/*
 * Describes the response shape of a product reviews query as Apollo compiled selections: the root
 * asks for one product by the productId variable, and the product set nests a manufacturer set and
 * the rating fragment's selections. Sets are declared leaves first because object properties
 * initialize in order, so a set referenced before its own declaration would still be null.
 */
package com.ralnenix.appkit.nativeui.lascana.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.RatingDataSelections
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.Manufacturer
import com.ralnenix.appkit.nativeui.lascana.type.Product
import com.ralnenix.appkit.nativeui.lascana.type.Query

public object ProductReviewsQuerySelections {
  public val __manufacturer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = CompiledNotNullType(GraphQLString.type)
    ).build()
  )

  /**
   * Manufacturer may be null, since its type is not wrapped in CompiledNotNullType; the Product
   * fragment matches every product, so the rating fields merge in unconditionally.
   */
  public val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "manufacturer",
      type = Manufacturer.type
    ).selections(__manufacturer)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(RatingDataSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * The productId argument takes its value from the operation variable of that name when the query
   * runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "product",
      type = CompiledNotNullType(Product.type)
    ).arguments(listOf(
        CompiledArgument.Builder(Query.__product_productId)
        .value(CompiledVariable("productId")).build()))
    .selections(__product)
    .build()
  )
}
