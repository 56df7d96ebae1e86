package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct
import com.ralnenix.appkit.nativeui.lascana.fragment.`MinimalProductImpl_ResponseAdapter$MinimalProduct`

/**
 * Adapter for ProductDetailQuery.Article. Everything beyond __typename and id is parsed by the
 * MinimalProduct fragment adapter.
 */
object `ProductDetailQuery_ResponseAdapter$Article` : Adapter<ProductDetailQuery.Article> {
  /**
   * Each name's position is the index selectName returns, so reordering this list must be matched
   * in the when branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article {
    var __typename: String? = null
    var id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // The remaining fields belong to the MinimalProduct fragment, which reads the object again from the start
          reader.rewind()
          val minimalProduct: MinimalProduct = `MinimalProductImpl_ResponseAdapter$MinimalProduct`.fromJson(reader, customScalarAdapters)
          // The fragment is parsed before these checks, so a missing id is only reported after the
          // fragment has read the object.
          if (__typename == null) {
            missingField(reader, "__typename")
            // The throw lets both values smart-cast to String below.
            throw NullPointerException()
          }
          if (id == null) {
            missingField(reader, "id")
            throw NullPointerException()
          }
          return ProductDetailQuery.Article(
            __typename = __typename,
            id = id,
            minimalProduct = minimalProduct,
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Article) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    `MinimalProductImpl_ResponseAdapter$MinimalProduct`.toJson(writer, customScalarAdapters, value.minimalProduct)
  }
}
