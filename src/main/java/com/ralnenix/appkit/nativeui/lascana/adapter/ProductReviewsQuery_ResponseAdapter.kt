/*
 * Converts the ProductReviews response between JSON and ProductReviewsQuery objects. Data reads
 * the product key and hands that object to Product, which reads its own four fields, rewinds and
 * passes the same object to the ratingData fragment adapter; Manufacturer reads two strings. Any
 * required field left unset ends in missingField, so a partial response fails instead of giving
 * half-filled objects. toJson writes the same shape back, with the fragment's fields inside the
 * product object.
 */
package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.ProductReviewsQuery
import com.ralnenix.appkit.nativeui.lascana.fragment.RatingDataImpl_ResponseAdapter_RatingData

object ProductReviewsQuery_ResponseAdapter {
  object Data : Adapter<ProductReviewsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductReviewsQuery.Data {
      var product: ProductReviewsQuery.Product? = null
      while (true) {
        // selectName skips names not in RESPONSE_NAMES and returns -1 once the object has no more
        // entries, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the product object, which the rewind in Product.fromJson needs in
          // order to read it a second time.
          0 -> product = Product.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductReviewsQuery.Data(product = product ?: missingField(reader, "product"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductReviewsQuery.Data) {
      writer.name("product")
      Product.obj(true).toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * The product's own fields, then (after a rewind) the ratingData fragment from the same object.
   */
  object Product : Adapter<ProductReviewsQuery.Product> {
    /**
     * Only the product's own fields; the fragment's fields are skipped here and read after the
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "manufacturer", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductReviewsQuery.Product {
      var __typename: String? = null
      var title: String? = null
      var manufacturer: ProductReviewsQuery.Manufacturer? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null is accepted and leaves manufacturer null, unlike the three string fields.
          2 -> manufacturer = Manufacturer.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of the buffered object, so the fragment adapter sees every entry,
      // including __typename and id again.
      reader.rewind()
      val ratingData = RatingDataImpl_ResponseAdapter_RatingData.fromJson(reader, customScalarAdapters)
      // For example, a product without a title stops here with missingField even though ratingData
      // was already read.
      return ProductReviewsQuery.Product(
        __typename = __typename ?: missingField(reader, "__typename"),
        title = title ?: missingField(reader, "title"),
        manufacturer = manufacturer,
        id = id ?: missingField(reader, "id"),
        ratingData = ratingData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductReviewsQuery.Product) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("manufacturer")
      Manufacturer.obj().nullable().toJson(writer, customScalarAdapters, value.manufacturer)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // The fragment's fields go into the same product object, without a name of their own,
      // matching how fromJson reads them.
      RatingDataImpl_ResponseAdapter_RatingData.toJson(writer, customScalarAdapters, value.ratingData)
    }
  }

  /**
   * Both fields are required; it is the Product adapter that makes the whole manufacturer object
   * nullable.
   */
  object Manufacturer : Adapter<ProductReviewsQuery.Manufacturer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductReviewsQuery.Manufacturer {
      var __typename: String? = null
      var title: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductReviewsQuery.Manufacturer(
        __typename = __typename ?: missingField(reader, "__typename"),
        title = title ?: missingField(reader, "title")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductReviewsQuery.Manufacturer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
