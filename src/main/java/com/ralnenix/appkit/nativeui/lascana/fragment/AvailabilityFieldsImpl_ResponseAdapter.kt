/*
 * Converts the availability fragment between Apollo's streaming JSON and the AvailabilityFields
 * model, in both directions. The outer adapter reads the top-level keys and passes the nested
 * "stock" and "flyouts" objects to the Stock and Flyouts adapters through obj(false), which opens
 * and closes each nested object without buffering it. Each fromJson collects values into nullable
 * locals in whatever order the keys arrive, then checks the required ones before it builds the
 * model. Each toJson writes the fields back in RESPONSE_NAMES order.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.fragment.AvailabilityFields as AvailabilityFieldsModel

object AvailabilityFieldsImpl_ResponseAdapter {
  /**
   * Reads and writes only the members of the fragment object and never opens or closes it, so the
   * caller must already have the reader or writer inside that object.
   */
  object AvailabilityFields : Adapter<AvailabilityFieldsModel> {
    /**
     * Order matters: selectName returns a position in this list, so the when branches below depend
     * on index 0 being "__typename" through index 4 being "id".
     */
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "deliveryInformation",
      "stock",
      "flyouts",
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AvailabilityFieldsModel {
      var __typename: String? = null
      var deliveryInformation: String? = null
      var stock: AvailabilityFieldsModel.Stock? = null
      var flyouts: AvailabilityFieldsModel.Flyouts? = null
      var id: String? = null
      // Keys may arrive in any order. For example, {"id":"1","__typename":"A",...} fills slot 4
      // and then slot 0. Once selectName yields anything outside 0..4, there are no more wanted
      // keys and the loop stops.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deliveryInformation = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) opens the nested object, runs Stock.fromJson inside it and closes it again;
          // no buffering is needed because Stock never rewinds.
          2 -> stock = Stock.obj(false).fromJson(reader, customScalarAdapters)
          3 -> flyouts = Flyouts.obj(false).fromJson(reader, customScalarAdapters)
          4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field here is required. A key that never arrived leaves its local null, and
      // missingField reports it against the reader, so a partial model is never returned.
      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }
      if (deliveryInformation == null) {
        missingField(reader, "deliveryInformation")
        throw NullPointerException()
      }
      if (stock == null) {
        missingField(reader, "stock")
        throw NullPointerException()
      }
      if (flyouts == null) {
        missingField(reader, "flyouts")
        throw NullPointerException()
      }
      if (id == null) {
        missingField(reader, "id")
        throw NullPointerException()
      }

      return AvailabilityFieldsModel(
        __typename = __typename,
        deliveryInformation = deliveryInformation,
        stock = stock,
        flyouts = flyouts,
        id = id
      )
    }

    /**
     * Writes the members in a fixed order, whatever order they were read in, so a round trip can
     * reorder keys but never drops any.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AvailabilityFieldsModel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("deliveryInformation")
      StringAdapter.toJson(writer, customScalarAdapters, value.deliveryInformation)

      writer.name("stock")
      Stock.obj(false).toJson(writer, customScalarAdapters, value.stock)

      writer.name("flyouts")
      Flyouts.obj(false).toJson(writer, customScalarAdapters, value.flyouts)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the nested stock object: "stock" is decoded as a Double, "stockStatus" as an Int, and
   * all three keys must be present.
   */
  object Stock : Adapter<AvailabilityFieldsModel.Stock> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "stock",
      "stockStatus"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AvailabilityFieldsModel.Stock {
      var __typename: String? = null
      var stock: Double? = null
      var stockStatus: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> stock = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> stockStatus = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }
      if (stock == null) {
        missingField(reader, "stock")
        throw NullPointerException()
      }
      if (stockStatus == null) {
        missingField(reader, "stockStatus")
        throw NullPointerException()
      }

      return AvailabilityFieldsModel.Stock(
        __typename = __typename,
        stock = stock,
        stockStatus = stockStatus
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AvailabilityFieldsModel.Stock
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("stock")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.stock)

      writer.name("stockStatus")
      IntAdapter.toJson(writer, customScalarAdapters, value.stockStatus)
    }
  }

  /**
   * Only "__typename" is required here. "reminder" goes through NullableStringAdapter and has no
   * missing-field check, so {"__typename":"F"} or "reminder": null both yield reminder = null.
   */
  object Flyouts : Adapter<AvailabilityFieldsModel.Flyouts> {
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "reminder"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AvailabilityFieldsModel.Flyouts {
      var __typename: String? = null
      var reminder: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> reminder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) {
        missingField(reader, "__typename")
        throw NullPointerException()
      }

      return AvailabilityFieldsModel.Flyouts(
        __typename = __typename,
        reminder = reminder
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AvailabilityFieldsModel.Flyouts
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null reminder is written as an explicit JSON null rather than left out, so a round trip
      // turns a missing key into "reminder": null.
      writer.name("reminder")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.reminder)
    }
  }
}
