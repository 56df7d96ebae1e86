/*
 * Fetches one product by id through Apollo. The query supplies its operation text and id, writes
 * its single productId variable, and leaves JSON parsing to MinimalProductQuery_ResponseAdapter.
 * The parsed Data holds one Product, whose __typename and id sit beside the minimalProduct
 * fragment read from the same object.
 */
package com.ralnenix.appkit.nativeui.lascana

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.adapter.MinimalProductQuery_ResponseAdapter
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct
import com.ralnenix.appkit.nativeui.lascana.selections.MinimalProductQuerySelections

/**
 * The product tile of one product (recommendations). Written from its adapter and selections, in
 * the form of the other generated queries.
 */
data class MinimalProductQuery(
  val productId: String
) : Query<MinimalProductQuery.Data> {
  override fun adapter(): Adapter<Data> = MinimalProductQuery_ResponseAdapter.Data.obj()

  override fun name(): String = "MinimalProduct"

  /**
   * The id is the document's String hash, so any edit to the text, even to whitespace, gives a new
   * id.
   */
  override fun id(): String = OPERATION_DOCUMENT.hashCode().toString()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // productId is the only variable and is always written, as a JSON string under the name the
    // document declares.
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, productId)
  }

  /**
   * The schema's Query class is named in full because Query in this file already means Apollo's
   * interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.ralnenix.appkit.nativeui.lascana.type.Query.type
  )
    .selections(selections = MinimalProductQuerySelections.__root)
    .build()

  data class Data(
    val product: Product
  ) : Query.Data

  data class Product(
    val __typename: String,
    val id: String,
    val minimalProduct: MinimalProduct
  )

  companion object {
    /**
     * A getter, so the string is built on each read; the query comes first, then the fragments it
     * pulls in, nested priceFields inside completePrice inside minimalProduct.
     */
    val OPERATION_DOCUMENT: String
      get() = "query MinimalProduct(${'$'}productId: ID!) { product(productId: ${'$'}productId) { __typename ...minimalProduct id } }  fragment priceFields on Price { __typename price currency { __typename name } }  fragment completePrice on Product { __typename price { __typename ...priceFields } listPrice { __typename ...priceFields } id }  fragment minimalProduct on Product { __typename id sku title parentId manufacturer { __typename title } ...completePrice imageGallery { __typename images { __typename image } } }"
  }
}
