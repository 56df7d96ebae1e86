/*
 * Fetches a product's title, manufacturer and ratingData fragment by product id through Apollo.
 * Variables are written here, while reading the response is left to
 * ProductReviewsQuery_ResponseAdapter, which fills Data and its nested Product and Manufacturer.
 */
package com.ralnenix.appkit.nativeui.lascana

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.adapter.ProductReviewsQuery_ResponseAdapter
import com.ralnenix.appkit.nativeui.lascana.fragment.RatingData
import com.ralnenix.appkit.nativeui.lascana.selections.ProductReviewsQuerySelections

/**
 * The reviews of one product with its title and brand (reviews page). Written from its selections
 * and its caller, in the form of the other generated queries.
 */
data class ProductReviewsQuery(
  val productId: String
) : Query<ProductReviewsQuery.Data> {
  override fun adapter(): Adapter<Data> = ProductReviewsQuery_ResponseAdapter.Data.obj()

  override fun name(): String = "ProductReviews"

  /**
   * Hash of the document text, so the id changes whenever the text does.
   */
  override fun id(): String = OPERATION_DOCUMENT.hashCode().toString()

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The one variable, written as a string, since ID values travel as strings.
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, productId)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.ralnenix.appkit.nativeui.lascana.type.Query.type
  )
    .selections(selections = ProductReviewsQuerySelections.__root)
    .build()

  data class Data(
    val product: Product
  ) : Query.Data

  /**
   * manufacturer may be null in the response; ratingData holds the fragment's fields, read from
   * the same product object as the fields above it.
   */
  data class Product(
    val __typename: String,
    val title: String,
    val manufacturer: Manufacturer?,
    val id: String,
    val ratingData: RatingData
  )

  data class Manufacturer(
    val __typename: String,
    val title: String
  )

  companion object {
    /**
     * The query is followed by the ratingData fragment it spreads; both must stay in this one
     * string for the server to resolve the spread.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ProductReviews(${'$'}productId: ID!) { product(productId: ${'$'}productId) { __typename title manufacturer { __typename title } ...ratingData id } }  fragment ratingData on Product { __typename rating { __typename rating count } reviews { __typename title text rating createAt reviewer { __typename firstName } } flyouts { __typename reviews } id }"
  }
}
