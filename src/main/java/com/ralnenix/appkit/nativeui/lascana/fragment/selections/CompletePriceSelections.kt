/*
 * Describes the CompletePrice fragment's selection set as runtime data for Apollo: __typename, a
 * required price, an optional listPrice, and id. Both price fields select the PriceFields fragment
 * through an inline fragment on Price.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString
import com.ralnenix.appkit.nativeui.lascana.type.Price

class CompletePriceSelections {
  companion object {
    /**
     * Declared before __root because companion properties initialize top to bottom; __root reads
     * this list and would get null if it came later.
     */
    val __price: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
        CompiledFragment.Builder(
      typeCondition = "Price",
      possibleTypes = listOf("Price")
    ).selections(PriceFieldsSelections.__root).build())

    val __listPrice: List<CompiledSelection> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
        CompiledFragment.Builder(
      typeCondition = "Price",
      possibleTypes = listOf("Price")
    ).selections(PriceFieldsSelections.__root).build())

    /**
     * listPrice has no notNull(), so a product without a list price is valid, while price is
     * required.
     */
    public val __root: List<CompiledField> = listOf(CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(), CompiledField.Builder(
      name = "price",
      type = Price.type.notNull()
    ).selections(__price).build(), CompiledField.Builder(
      name = "listPrice",
      type = Price.type
    ).selections(__listPrice).build(), CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build())
  }
}
