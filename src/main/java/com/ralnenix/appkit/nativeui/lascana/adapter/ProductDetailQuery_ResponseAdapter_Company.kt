package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery

/**
 * Adapter for ProductDetailQuery.Company. All nine fields are required strings and none may be
 * left null.
 */
object `ProductDetailQuery_ResponseAdapter$Company` : Adapter<ProductDetailQuery.Company> {
  /**
   * Position in this list is the index selectName returns: companyName is 1 and phone is 8.
   * Reordering means renumbering every when branch.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "companyName", "city", "street", "postalCode", "countryCode", "url", "email", "phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Company {
    var __typename: String? = null
    var companyName: String? = null
    var city: String? = null
    var street: String? = null
    var postalCode: String? = null
    var countryCode: String? = null
    var url: String? = null
    var email: String? = null
    var phone: String? = null
    // Input order is free. A name that appears twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> companyName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> city = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> street = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> postalCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> countryCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> url = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> email = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> phone = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Checks run in list order, so only the first absent field is reported: with city and phone
    // both missing, the failure names city. Each throw also keeps the value smart-cast to String
    // for the constructor.
    if (__typename == null) {
      missingField(reader, "__typename")
      throw NullPointerException()
    }
    if (companyName == null) {
      missingField(reader, "companyName")
      throw NullPointerException()
    }
    if (city == null) {
      missingField(reader, "city")
      throw NullPointerException()
    }
    if (street == null) {
      missingField(reader, "street")
      throw NullPointerException()
    }
    if (postalCode == null) {
      missingField(reader, "postalCode")
      throw NullPointerException()
    }
    if (countryCode == null) {
      missingField(reader, "countryCode")
      throw NullPointerException()
    }
    if (url == null) {
      missingField(reader, "url")
      throw NullPointerException()
    }
    if (email == null) {
      missingField(reader, "email")
      throw NullPointerException()
    }
    if (phone == null) {
      missingField(reader, "phone")
      throw NullPointerException()
    }
    return ProductDetailQuery.Company(
      __typename = __typename,
      companyName = companyName,
      city = city,
      street = street,
      postalCode = postalCode,
      countryCode = countryCode,
      url = url,
      email = email,
      phone = phone,
    )
  }

  /**
   * Output always follows the RESPONSE_NAMES order, whatever order the fields were read in, so a
   * parse and write round trip can reorder keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Company) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("companyName")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.companyName)

    writer.name("city")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.city)

    writer.name("street")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.street)

    writer.name("postalCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

    writer.name("countryCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)

    writer.name("url")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.url)

    writer.name("email")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.email)

    writer.name("phone")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}
