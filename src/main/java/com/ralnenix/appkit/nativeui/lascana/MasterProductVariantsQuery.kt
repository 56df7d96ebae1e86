/*
 * Describes a GraphQL query that fetches one product's variants by product id, each variant
 * carrying the variantInfo fragment. Apollo sends the text from document() with the variables
 * written by serializeVariables, then parses the JSON reply through the response adapter into
 * Data, Product and Variant. rootField exposes the same selection tree to Apollo's cache, so the
 * id, document text and selections must describe one operation.
 */
package com.ralnenix.appkit.nativeui.lascana

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.adapter.MasterProductVariantsQuery_ResponseAdapter
import com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo
import com.ralnenix.appkit.nativeui.lascana.selections.MasterProductVariantsQuerySelections

data class MasterProductVariantsQuery(
  val productId: String
) : Query<MasterProductVariantsQuery.Data> {
  /**
   * obj() wraps the Data adapter so that it reads a JSON object; that adapter and the classes
   * below have to agree with the fields OPERATION_DOCUMENT selects.
   */
  override fun adapter(): Adapter<Data> = MasterProductVariantsQuery_ResponseAdapter.Data.obj()

  override fun name(): String = "MasterProductVariants"

  /**
   * Fixed identifier Apollo can send in place of the document text. It is not computed from
   * OPERATION_DOCUMENT, so it must be updated whenever that text changes.
   */
  override fun id(): String = "43dea42e82ed33a37ac8cacd0f7ce4d378994f2cc41d84913306fcb4066f953e"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean):
      Unit {
    // Only productId is written, under the name declared as $productId: ID!. withDefaultValues
    // changes nothing because no variable has a default.
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, productId)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.ralnenix.appkit.nativeui.lascana.type.Query.type
  )
    .selections(selections = MasterProductVariantsQuerySelections.__root)
    .build()

  data class Data(
    val product: Product
  ) : Query.Data

  data class Product(
    val __typename: String,
    val id: String,
    val variants: List<Variant>
  )

  data class Variant(
    val __typename: String,
    val id: String,
    val variantInfo: VariantInfo
  )

  companion object {
    // Minified operation text as sent to the server.
    val OPERATION_DOCUMENT: String
      get() = "query MasterProductVariants(${'$'}productId: ID!) { product(productId: ${'$'}productId) { __typename id variants { __typename ...variantInfo id } } }  fragment availabilityFields on Product { __typename deliveryInformation stock { __typename stock stockStatus } flyouts { __typename reminder } id }  fragment priceFields on Price { __typename price currency { __typename name } }  fragment completePrice on Product { __typename price { __typename ...priceFields } listPrice { __typename ...priceFields } id }  fragment variantInfo on Product { __typename id variantValues ...availabilityFields imageGallery { __typename thumb } ...completePrice }"
  }
}
