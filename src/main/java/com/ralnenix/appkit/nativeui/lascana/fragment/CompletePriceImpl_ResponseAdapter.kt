/*
 * Converts the complete-price fragment between JSON and the CompletePrice model, whose nested
 * Price and ListPrice objects each also carry the PriceFields fragment. The outer adapter reads
 * them through obj(true), which buffers the nested object. Their fromJson can then rewind and read
 * it twice: once for "__typename" and once through PriceFieldsImpl_ResponseAdapter. On output, the
 * fragment's members are written into the same JSON object right after "__typename".
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.fragment.CompletePrice as CompletePriceModel

object CompletePriceImpl_ResponseAdapter {
  object CompletePrice : Adapter<CompletePriceModel> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "price",
      "listPrice",
      "id"
    )

    /**
     * price and id are required. listPrice may be absent or JSON null, because its adapter is
     * wrapped in nullable() and no missing-field check follows.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CompletePriceModel {
      var __typename: String? = null
      var price: CompletePriceModel.Price? = null
      var listPrice: CompletePriceModel.ListPrice? = null
      var id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) is needed here, not just preferred: Price.fromJson calls reader.rewind(),
          // which relies on the nested object having been buffered first.
          1 -> price = Price.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() checks for a JSON null before opening the object, so "listPrice": null
          // gives a null listPrice instead of failing.
          2 -> listPrice = ListPrice.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }
      if (price == null) {
        missingField(reader, "price")
        throw NullPointerException()
      }
      if (id == null) {
        missingField(reader, "id")
        throw NullPointerException()
      }

      return CompletePriceModel(
        __typename = __typename,
        price = price,
        listPrice = listPrice,
        id = id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CompletePriceModel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("price")
      Price.obj(true).toJson(writer, customScalarAdapters, value.price)

      writer.name("listPrice")
      // A null listPrice is written as JSON null by the nullable() wrapper; a non-null one gets
      // the same buffered object adapter used for reading.
      ListPrice.obj(true).nullable().toJson(writer, customScalarAdapters, value.listPrice)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * The price object itself contributes only "__typename"; every other member is read by the
   * PriceFields fragment adapter.
   */
  object Price : Adapter<CompletePriceModel.Price> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CompletePriceModel.Price {
      var __typename: String? = null
      // This first pass collects only "__typename". Any other key is passed over or ends the loop,
      // which is why the object is read again below.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the PriceFields fragment.
      reader.rewind()
      val priceFields = PriceFieldsImpl_ResponseAdapter.PriceFields.fromJson(reader,
          customScalarAdapters)

      // The check runs after the second pass, so a missing "__typename" is reported only after
      // PriceFields has also read the whole object.
      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }

      return CompletePriceModel.Price(
        __typename = __typename,
        priceFields = priceFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CompletePriceModel.Price
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // PriceFields writes its members into the same object, so the output is one flat JSON object
      // rather than a nested fragment.
      PriceFieldsImpl_ResponseAdapter.PriceFields.toJson(writer, customScalarAdapters,
          value.priceFields)
    }
  }

  /**
   * Same two-pass reading as Price, applied to the optional list price. It is reached only when
   * the "listPrice" value is not JSON null.
   */
  object ListPrice : Adapter<CompletePriceModel.ListPrice> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CompletePriceModel.ListPrice {
      var __typename: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again for the PriceFields fragment.
      reader.rewind()
      val priceFields = PriceFieldsImpl_ResponseAdapter.PriceFields.fromJson(reader,
          customScalarAdapters)

      // As in Price, this check comes after the rewind and fragment read, so both passes finish
      // before a missing "__typename" is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }

      return CompletePriceModel.ListPrice(
        __typename = __typename,
        priceFields = priceFields
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CompletePriceModel.ListPrice
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PriceFieldsImpl_ResponseAdapter.PriceFields.toJson(writer, customScalarAdapters,
          value.priceFields)
    }
  }
}
