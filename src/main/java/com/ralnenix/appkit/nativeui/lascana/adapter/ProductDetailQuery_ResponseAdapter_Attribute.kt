package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery

/**
 * Adapter for ProductDetailQuery.Attribute. All three fields are required strings.
 */
object `ProductDetailQuery_ResponseAdapter$Attribute` : Adapter<ProductDetailQuery.Attribute> {
  /**
   * Indices 0, 1 and 2 in the when below follow this order.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "groupName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Attribute {
    var __typename: String? = null
    var title: String? = null
    var groupName: String? = null
    // Names may arrive in any order. A repeated name overwrites the earlier value, so the last one
    // wins.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> groupName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checks run in list order, so with title and groupName both absent the error names title.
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
    return ProductDetailQuery.Attribute(
      __typename = __typename,
      title = title,
      groupName = groupName,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Attribute) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("groupName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.groupName)
  }
}
