/*
 * Describes, as Apollo compiled selections, a query that fetches one product by the productId
 * variable. __root selects the non-null product field with that argument and nests __product
 * beneath it, where __typename and id sit beside the fields brought in from the MinimalProduct
 * fragment selections.
 */
package com.ralnenix.appkit.nativeui.lascana.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.ralnenix.appkit.nativeui.lascana.fragment.selections.MinimalProductSelections
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.Product
import com.ralnenix.appkit.nativeui.lascana.type.Query

/**
 * __product is declared before __root because object properties initialize from top to bottom and
 * __root reads it.
 */
object MinimalProductQuerySelections {
  /**
   * The fragment applies only when the returned __typename is Product, which is also the field's
   * declared type.
   */
  val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Product",
      possibleTypes = listOf("Product")
    ).selections(MinimalProductSelections.__root)
        .build(),
    CompiledField.Builder(
      name = "id",
      type = CompiledNotNullType(GraphQLID.type)
    ).build()
  )

  /**
   * get minimal information about a product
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
