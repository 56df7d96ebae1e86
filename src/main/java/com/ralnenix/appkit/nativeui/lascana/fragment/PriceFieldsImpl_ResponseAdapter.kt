/*
 * Converts the PriceFields fragment, a price with its currency object, between JSON and its Kotlin
 * model. PriceFields reads and writes the top-level keys and passes the nested currency object to
 * Currency through obj(false), which supplies that object's braces. Every key in both adapters is
 * required.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PackageDirectoryMismatch",
    "ReplaceArrayOfWithLiteral", "UNCHECKED_CAST", "JoinDeclarationAndAssignment", "LocalVariableName")
object PriceFieldsImpl_ResponseAdapter {
  object PriceFields: Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields> {
    /**
     * The when branches in fromJson match these indices, so the list order and the branch numbers
     * must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "price", "currency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields {
      var __typename: String? = null
      var price: Double? = null
      var currency: com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields.Currency? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // An absent price key leaves price null, so the read fails in missingField rather than
          // defaulting to 0.0.
          1 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // currency is not wrapped in nullable(), so it must arrive as a nested object such as
          // {"__typename":"Currency","name":"EUR"}.
          2 -> currency = Currency.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are positional in the model's constructor order, and a missing key throws from
      // missingField instead of building a partial price.
      return com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields(
          __typename ?: missingField(reader, "__typename"),
          price ?: missingField(reader, "price"),
          currency ?: missingField(reader, "currency"))
    }

    /**
     * Writes keys without opening an object, so the caller must have started one; currency is
     * nested as its own object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("price")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("currency")
      Currency.obj(false).toJson(writer, customScalarAdapters, value.currency)
    }
  }

  object Currency: Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields.Currency> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "name")

    /**
     * Collects __typename and name until selectName reports no further listed key, then requires
     * both.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields.Currency {
      var __typename: String? = null
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields.Currency(
          __typename ?: missingField(reader, "__typename"),
          name ?: missingField(reader, "name"))
    }

    /**
     * Writes the two keys in list order inside the object opened by obj(false) in
     * PriceFields.toJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.ralnenix.appkit.nativeui.lascana.fragment.PriceFields.Currency,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
