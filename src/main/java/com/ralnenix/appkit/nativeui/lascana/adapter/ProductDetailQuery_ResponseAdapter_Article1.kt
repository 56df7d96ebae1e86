package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery

object `ProductDetailQuery_ResponseAdapter$Article1` : Adapter<ProductDetailQuery.Article1> {
  /**
   * The when indices 0 and 1 depend on this order.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "article")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article1 {
    var __typename: String? = null
    var article: ProductDetailQuery.Article2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // true buffers the nested object, which the Article2 adapter relies on because it rewinds
        // the reader for its fragment.
        1 -> article = Adapters.obj(`ProductDetailQuery_ResponseAdapter$Article2`, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A field left null here never appeared before the loop ended. Each throw keeps the value
    // smart-cast to non-null below.
    if (__typename == null) {
      missingField(reader, "__typename")
      throw NullPointerException()
    }
    if (article == null) {
      missingField(reader, "article")
      throw NullPointerException()
    }
    return ProductDetailQuery.Article1(
      __typename = __typename,
      article = article,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Article1) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("article")
    Adapters.obj(`ProductDetailQuery_ResponseAdapter$Article2`, true).toJson(writer, customScalarAdapters, value.article)
  }
}
