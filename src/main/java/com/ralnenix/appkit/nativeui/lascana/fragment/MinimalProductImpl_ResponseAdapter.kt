/*
 * Converts the MinimalProduct fragment between JSON and its Kotlin model, using one nested adapter
 * per object type. MinimalProduct.fromJson walks the product object once for its own keys. It then
 * rewinds the reader and hands the same object to CompletePriceImpl_ResponseAdapter.CompletePrice,
 * whose result becomes the model's completePrice. Nested objects go through Manufacturer,
 * ImageGallery and Image, each wrapped with obj(false), which opens and closes the JSON object
 * around the inner adapter's fields. toJson mirrors this: it writes the product keys, then lets
 * CompletePrice append its keys into the same object.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PackageDirectoryMismatch",
    "ReplaceArrayOfWithLiteral", "UNCHECKED_CAST", "JoinDeclarationAndAssignment", "LocalVariableName")
object MinimalProductImpl_ResponseAdapter {
  object MinimalProduct: Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct> {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this order; inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "title", "parentId",
        "manufacturer", "imageGallery")

    /**
     * Each listed key found in the object fills its variable, and the loop stops when selectName
     * returns anything outside 0..6. Required keys still null after the loop make missingField
     * fail the read, while sku and manufacturer may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct {
      var __typename: String? = null
      var id: String? = null
      var sku: String? = null
      var title: String? = null
      var parentId: String? = null
      var manufacturer: com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Manufacturer? = null
      var imageGallery: com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.ImageGallery? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, so {"sku": null} yields a null sku.
          2 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> parentId = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null manufacturer pass through as null; otherwise obj(false)
          // reads the nested object with the Manufacturer adapter.
          5 -> manufacturer = Manufacturer.obj(false).nullable().fromJson(reader,
              customScalarAdapters)
          // There is no nullable() here, so imageGallery must be an object, and an absent key is
          // caught after the loop by missingField.
          6 -> imageGallery = ImageGallery.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The price fields live in the same object, so it is read again from the start.
      reader.rewind()
      // This runs only after rewind, so CompletePrice scans the product object from its first key;
      // its result fills completePrice, which has no key of its own in RESPONSE_NAMES.
      val completePrice = CompletePriceImpl_ResponseAdapter.CompletePrice.fromJson(reader,
          customScalarAdapters)

      // Positional arguments must follow the constructor's parameter order; for example, a
      // response lacking parentId throws from missingField before the object is built.
      return com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct(
        __typename ?: missingField(reader, "__typename"),
        id ?: missingField(reader, "id"),
        sku,
        title ?: missingField(reader, "title"),
        parentId ?: missingField(reader, "parentId"),
        manufacturer,
        imageGallery ?: missingField(reader, "imageGallery"),
        completePrice
      )
    }

    /**
     * Emits keys without beginObject or endObject, so the surrounding object must already be open
     * when this is called.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("parentId")
      StringAdapter.toJson(writer, customScalarAdapters, value.parentId)
      writer.name("manufacturer")
      Manufacturer.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.manufacturer)
      writer.name("imageGallery")
      ImageGallery.obj(false).toJson(writer, customScalarAdapters, value.imageGallery)

      // The price fields are written flat into the same object after imageGallery, matching how
      // fromJson reads them from that object rather than from a nested key.
      CompletePriceImpl_ResponseAdapter.CompletePrice.toJson(writer, customScalarAdapters,
          value.completePrice)
    }
  }

  /**
   * Reads and writes the gallery object, whose images key holds a JSON array of Image objects.
   */
  object ImageGallery: Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.ImageGallery> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "images")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.ImageGallery {
      var __typename: String? = null
      var images: List<com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Image>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is parsed in order as an object by Image.obj(false). An empty array
          // yields an empty list, which passes the required-field check, whereas a missing images
          // key does not.
          1 -> {
            val adapter = Image.obj(false)
            reader.beginArray()
            val list = ArrayList<com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Image>()
            while (reader.hasNext()) {
              list.add(adapter.fromJson(reader, customScalarAdapters))
            }
            reader.endArray()
            images = list
          }
          else -> break
        }
      }
      // Named arguments tie each variable to its property, so a gallery without __typename or
      // images fails here.
      return com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.ImageGallery(
        __typename = __typename ?: missingField(reader, "__typename"),
        images = images ?: missingField(reader, "images")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.ImageGallery,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("images")
      // One wrapped adapter is reused for every element, and each image is written as its own
      // object inside the array, in list order.
      val adapter = Image.obj(false)
      writer.beginArray()
      for (image in value.images) {
        adapter.toJson(writer, customScalarAdapters, image)
      }
      writer.endArray()
    }
  }

  /**
   * Both keys are required, so {"__typename":"Image","image":"a.jpg"} parses, while an object
   * holding only __typename fails in missingField.
   */
  object Image: Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Image> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "image")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Image {
      var __typename: String? = null
      var image: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> image = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Image(
          __typename ?: missingField(reader, "__typename"),
          image ?: missingField(reader, "image"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("image")
      StringAdapter.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Both keys are required: a manufacturer object without title fails, even though the
   * manufacturer as a whole may be null in MinimalProduct.
   */
  object Manufacturer: Adapter<com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Manufacturer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Manufacturer {
      var __typename: String? = null
      var title: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Manufacturer(
          __typename ?: missingField(reader, "__typename"),
          title ?: missingField(reader, "title"))
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct.Manufacturer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }
}
