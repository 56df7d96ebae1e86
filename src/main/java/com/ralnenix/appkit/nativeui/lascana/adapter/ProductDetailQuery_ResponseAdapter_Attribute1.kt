package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery

/**
 * Adapter for ProductDetailQuery.Attribute1, built exactly like the Attribute adapter with three
 * required strings.
 */
object `ProductDetailQuery_ResponseAdapter$Attribute1` : Adapter<ProductDetailQuery.Attribute1> {
  /**
   * The when indices 0 to 2 depend on this order.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "groupName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Attribute1 {
    var __typename: String? = null
    var title: String? = null
    var groupName: String? = null
    // Field order in the input does not matter. If a name repeats, its last value is kept.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> groupName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (__typename == null) {
      missingField(reader, "__typename")
      throw NullPointerException()
    }
    if (title == null) {
      missingField(reader, "title")
      throw NullPointerException()
    }
    if (groupName == null) {
      missingField(reader, "groupName")
      throw NullPointerException()
    }
    return ProductDetailQuery.Attribute1(
      __typename = __typename,
      title = title,
      groupName = groupName,
    )
  }

  /**
   * Writes into an object the caller has already opened, always in the order __typename, title,
   * groupName.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Attribute1) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("groupName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.groupName)
  }
}
