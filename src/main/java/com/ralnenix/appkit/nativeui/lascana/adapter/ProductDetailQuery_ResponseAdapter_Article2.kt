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
 * Same shape as the Article adapter: __typename and id are read directly, and the rest by the
 * MinimalProduct fragment adapter.
 */
object `ProductDetailQuery_ResponseAdapter$Article2` : Adapter<ProductDetailQuery.Article2> {
  /**
   * The index in this list is what selectName returns, so the order must stay in step with the
   * when branches.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article2 {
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
          // The fragment read happens first, so these required-field checks fire only after it has
          // consumed the object.
          if (__typename == null) {
            missingField(reader, "__typename")
            throw NullPointerException()
          }
          if (id == null) {
            missingField(reader, "id")
            throw NullPointerException()
          }
          return ProductDetailQuery.Article2(
            __typename = __typename,
            id = id,
            minimalProduct = minimalProduct,
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Article2) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

    // The fragment writes its fields into the same object, following __typename and id.
    `MinimalProductImpl_ResponseAdapter$MinimalProduct`.toJson(writer, customScalarAdapters, value.minimalProduct)
  }
}
