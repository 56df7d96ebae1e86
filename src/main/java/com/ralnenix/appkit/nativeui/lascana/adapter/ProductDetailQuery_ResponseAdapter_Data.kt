package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery

/**
 * Root adapter for the query result, holding the single required product field.
 */
object `ProductDetailQuery_ResponseAdapter$Data` : Adapter<ProductDetailQuery.Data> {
  val RESPONSE_NAMES: List<String> = listOf("product")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Data {
    var product: ProductDetailQuery.Product? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // true buffers the product object so any adapter nested under it can rewind the reader.
        0 -> product = Adapters.obj(`ProductDetailQuery_ResponseAdapter$Product`, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the product name never appears, parsing stops here.
    if (product == null) {
      missingField(reader, "product")
      throw NullPointerException()
    }
    return ProductDetailQuery.Data(
      product = product,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Data) {
    writer.name("product")
    Adapters.obj(`ProductDetailQuery_ResponseAdapter$Product`, true).toJson(writer, customScalarAdapters, value.product)
  }
}
