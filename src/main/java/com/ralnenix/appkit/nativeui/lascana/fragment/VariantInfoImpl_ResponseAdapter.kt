/*
 * Converts the VariantInfo fragment and its nested ImageGallery object between JSON and model
 * objects, in both directions. VariantInfo.fromJson reads its own four keys in one pass and hands
 * imageGallery to ImageGallery through obj(). It then rewinds the reader twice so the
 * AvailabilityFields and CompletePrice adapters can each read their own keys from the same JSON
 * object. toJson mirrors this: it writes the plain fields, then lets both fragment adapters write
 * into the same open object, so the result is one flat object rather than nested fragments.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

class VariantInfoImpl_ResponseAdapter {
  object ImageGallery : Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo.ImageGallery> {
    /**
     * selectName returns the index into this list, so the when branches 0 and 1 depend on this
     * order; reordering the list without the branches would put thumb into __typename.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "thumb")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo.ImageGallery {
          var __typename: String? = null
          var thumb: String? = null
          // selectName skips keys not in RESPONSE_NAMES and returns -1 at the end of the object,
          // which falls into else and ends the loop; a key repeated in the JSON just overwrites
          // the earlier value.
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> thumb = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A key absent from the JSON leaves its variable null, and missingField then throws
          // instead of building a partly filled object.
          return com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo.ImageGallery(
            __typename = __typename ?: missingField(reader, "__typename"),
            thumb = thumb ?: missingField(reader, "thumb")
          )
        }

    /**
     * Writes only name/value pairs; the surrounding beginObject and endObject come from the obj()
     * wrapper used in VariantInfo.toJson.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo.ImageGallery
    ) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("thumb")
          StringAdapter.toJson(writer, customScalarAdapters, value.thumb)
        }
  }

  object VariantInfo : Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo> {
      /**
       * Only the fields declared directly on VariantInfo; fragment fields are not listed and are
       * read by their own adapters after the rewinds.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "variantValues",
          "imageGallery")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo {
            var __typename: String? = null
            var id: String? = null
            var variantValues: List<String>? = null
            var imageGallery: com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo.ImageGallery? =
                null
            while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // A list of strings, e.g. ["S", "M"], read element by element by
                // StringAdapter.list().
                2 ->
                    variantValues =
                        StringAdapter.list().fromJson(reader, customScalarAdapters)
                // obj() consumes the braces of the nested object, so ImageGallery.fromJson only
                // runs its key loop.
                3 -> imageGallery = ImageGallery.obj().fromJson(reader, customScalarAdapters)
                else -> break
              }
            }
            // Fragment fields are read from the same object, so start over for each fragment
            reader.rewind()
            val availabilityFields =
                AvailabilityFieldsImpl_ResponseAdapter.AvailabilityFields.fromJson(reader,
                customScalarAdapters)
            // The first fragment adapter leaves the reader at the end of the object, so without
            // this second rewind CompletePrice would find none of its keys.
            reader.rewind()
            val completePrice = CompletePriceImpl_ResponseAdapter.CompletePrice.fromJson(reader,
                customScalarAdapters)
            // availabilityFields and completePrice need no missingField check because they come
            // from adapters whose result type is non-null.
            return com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo(
              __typename = __typename ?: missingField(reader, "__typename"),
              id = id ?: missingField(reader, "id"),
              variantValues = variantValues ?: missingField(reader, "variantValues"),
              imageGallery = imageGallery ?: missingField(reader, "imageGallery"),
              availabilityFields = availabilityFields,
              completePrice = completePrice
            )
          }

      override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          value: com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo
      ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("variantValues")
            StringAdapter.list().toJson(writer, customScalarAdapters,
                value.variantValues)
            writer.name("imageGallery")
            ImageGallery.obj().toJson(writer, customScalarAdapters, value.imageGallery)
            // The fragment adapters write into the object the caller already opened, so their keys
            // sit beside id and imageGallery in one flat object that fromJson can read back with
            // its rewinds.
            AvailabilityFieldsImpl_ResponseAdapter.AvailabilityFields.toJson(writer,
                customScalarAdapters, value.availabilityFields)
            CompletePriceImpl_ResponseAdapter.CompletePrice.toJson(writer, customScalarAdapters,
                value.completePrice)
          }
  }
}
