package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery
import com.ralnenix.appkit.nativeui.lascana.fragment.AvailabilityFieldsImpl_ResponseAdapter
import com.ralnenix.appkit.nativeui.lascana.fragment.CompletePriceImpl_ResponseAdapter
import com.ralnenix.appkit.nativeui.lascana.fragment.RatingDataImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ProductDetailQuery_ResponseAdapter {
  object Data : Adapter<ProductDetailQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Data {
      // The product may be JSON null. nullable() returns null for it instead of failing, so Data
      // can hold no product.
      val product = ProductDetailQuery_ResponseAdapter.Product.obj().nullable().fromJson(reader,
          customScalarAdapters)
      return ProductDetailQuery.Data(
        product = product
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Data
    ) {
      // The product key is always written, as JSON null when there is no product.
      writer.name("product")
      ProductDetailQuery_ResponseAdapter.Product.obj().nullable().toJson(writer,
          customScalarAdapters, value.product)
    }
  }

  object Product : Adapter<ProductDetailQuery.Product> {
    /**
     * Each name's position in this list is its branch number in fromJson below. Reordering or
     * inserting a name without renumbering the branches sends values into the wrong variables.
     * selectName skips names that are not in this list, which leaves the fragment fields unread
     * for the adapters that run after the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "title", "parentId",
        "flags", "manufacturer", "distributingCompany", "seo", "variantLabels", "variantValues", "variants",
        "shortDescription", "paybackPoints", "imageGallery", "detailPageAttributes", "nonDetailPageAttributes",
        "shopTheLook", "moreFromSeries", "flyouts", "breadcrumb")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Product {
      var __typename: String? = null
      var id: String? = null
      var sku: String? = null
      var title: String? = null
      var parentId: String? = null
      var flags: List<ProductDetailQuery.Flag>? = null
      var manufacturer: ProductDetailQuery.Manufacturer? = null
      var distributingCompany: ProductDetailQuery.DistributingCompany? = null
      var seo: ProductDetailQuery.Seo? = null
      var variantLabels: List<String>? = null
      var variantValues: List<String>? = null
      var variants: List<ProductDetailQuery.Variant>? = null
      var shortDescription: String? = null
      var paybackPoints: Double? = null
      var imageGallery: ProductDetailQuery.ImageGallery? = null
      var detailPageAttributes: List<ProductDetailQuery.DetailPageAttribute>? = null
      var nonDetailPageAttributes: List<ProductDetailQuery.NonDetailPageAttribute>? = null
      var shopTheLook: ProductDetailQuery.ShopTheLook? = null
      var moreFromSeries: ProductDetailQuery.MoreFromSeries? = null
      var flyouts: ProductDetailQuery.Flyouts? = null
      var breadcrumb: List<String>? = null
      while(true) {
        // Keys may arrive in any order. A key that appears twice overwrites the earlier value.
        // selectName returns no listed index once the object has no further matching names, and
        // the else branch then ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter turns a JSON null into null, where StringAdapter would throw.
          // That is why sku, unlike id or title, can be null.
          2 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> parentId = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> flags = ProductDetailQuery_ResponseAdapter.Flag.obj().list().fromJson(reader,
              customScalarAdapters)
          6 -> manufacturer = ProductDetailQuery_ResponseAdapter.Manufacturer.obj().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> distributingCompany =
              ProductDetailQuery_ResponseAdapter.DistributingCompany.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // seo is read with obj() and no nullable(), so a JSON null here throws instead of
          // reaching the missingField check.
          8 -> seo = ProductDetailQuery_ResponseAdapter.Seo.obj().fromJson(reader, customScalarAdapters)
          // Each element goes through StringAdapter, so a null inside the list throws, while an
          // empty list is kept as it is.
          9 -> variantLabels = StringAdapter.list().fromJson(reader, customScalarAdapters)
          10 -> variantValues = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each variant object before Variant reads it, while the other nested
          // objects here are read with obj(). toJson passes the same flag, so variants are handled
          // alike in both directions.
          11 -> variants = ProductDetailQuery_ResponseAdapter.Variant.obj(true).list().fromJson(reader,
              customScalarAdapters)
          12 -> shortDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          // DoubleAdapter reads any JSON number, so a whole value such as 120 becomes 120.0. A
          // JSON null makes it throw.
          13 -> paybackPoints = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // imageGallery, like seo and flyouts, is required: a JSON null throws inside the
          // adapter.
          14 -> imageGallery =
              ProductDetailQuery_ResponseAdapter.ImageGallery.obj().fromJson(reader,
              customScalarAdapters)
          15 -> detailPageAttributes =
              ProductDetailQuery_ResponseAdapter.DetailPageAttribute.obj().list().fromJson(reader,
              customScalarAdapters)
          16 -> nonDetailPageAttributes =
              ProductDetailQuery_ResponseAdapter.NonDetailPageAttribute.obj().list().fromJson(reader,
              customScalarAdapters)
          // shopTheLook and moreFromSeries may be null; both are wrapped in nullable() and given
          // no missingField fallback.
          17 -> shopTheLook =
              ProductDetailQuery_ResponseAdapter.ShopTheLook.obj().nullable().fromJson(reader,
              customScalarAdapters)
          18 -> moreFromSeries =
              ProductDetailQuery_ResponseAdapter.MoreFromSeries.obj().nullable().fromJson(reader,
              customScalarAdapters)
          19 -> flyouts = ProductDetailQuery_ResponseAdapter.Flyouts.obj().fromJson(reader,
              customScalarAdapters)
          20 -> breadcrumb = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above only stops at the end of the object, so the reader is rewound to the
      // object's first field. Each fragment adapter then scans the same object again, picks out
      // its own names and skips the rest. Every fragment needs its own rewind, because the
      // previous one leaves the reader at the end of the object. Without these rewinds the
      // fragments would find no fields.
      reader.rewind()
      val availabilityFields = AvailabilityFieldsImpl_ResponseAdapter.AvailabilityFields.fromJson(reader,
          customScalarAdapters)
      reader.rewind()
      val completePrice = CompletePriceImpl_ResponseAdapter.CompletePrice.fromJson(reader, customScalarAdapters)
      reader.rewind()
      val ratingData = RatingDataImpl_ResponseAdapter.RatingData.fromJson(reader, customScalarAdapters)
      // Only sku, manufacturer, distributingCompany, shopTheLook and moreFromSeries may stay null.
      // Every other field must have been seen, or missingField throws naming that field. A JSON
      // null sent for one of those fields already makes its non-nullable adapter throw inside the
      // loop, so this fallback covers only an absent key. Empty lists are accepted.
      return ProductDetailQuery.Product(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        sku = sku,
        title = title ?: missingField(reader, "title"),
        parentId = parentId ?: missingField(reader, "parentId"),
        flags = flags ?: missingField(reader, "flags"),
        manufacturer = manufacturer,
        distributingCompany = distributingCompany,
        seo = seo ?: missingField(reader, "seo"),
        variantLabels = variantLabels ?: missingField(reader, "variantLabels"),
        variantValues = variantValues ?: missingField(reader, "variantValues"),
        variants = variants ?: missingField(reader, "variants"),
        shortDescription = shortDescription ?: missingField(reader, "shortDescription"),
        paybackPoints = paybackPoints ?: missingField(reader, "paybackPoints"),
        imageGallery = imageGallery ?: missingField(reader, "imageGallery"),
        detailPageAttributes = detailPageAttributes ?: missingField(reader, "detailPageAttributes"),
        nonDetailPageAttributes = nonDetailPageAttributes ?: missingField(reader, "nonDetailPageAttributes"),
        shopTheLook = shopTheLook,
        moreFromSeries = moreFromSeries,
        flyouts = flyouts ?: missingField(reader, "flyouts"),
        breadcrumb = breadcrumb ?: missingField(reader, "breadcrumb"),
        availabilityFields = availabilityFields,
        completePrice = completePrice,
        ratingData = ratingData
      )
    }

    /**
     * Writes into an object the caller has already opened; obj() does this. Keys are written in
     * RESPONSE_NAMES order. Null optional fields are written as JSON null, not omitted, so a value
     * read by fromJson writes back with every key present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Product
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
      writer.name("flags")
      ProductDetailQuery_ResponseAdapter.Flag.obj().list().toJson(writer,
          customScalarAdapters, value.flags)
      writer.name("manufacturer")
      ProductDetailQuery_ResponseAdapter.Manufacturer.obj().nullable().toJson(writer,
          customScalarAdapters, value.manufacturer)
      writer.name("distributingCompany")
      ProductDetailQuery_ResponseAdapter.DistributingCompany.obj().nullable().toJson(writer,
          customScalarAdapters, value.distributingCompany)
      writer.name("seo")
      ProductDetailQuery_ResponseAdapter.Seo.obj().toJson(writer, customScalarAdapters,
          value.seo)
      writer.name("variantLabels")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.variantLabels)
      writer.name("variantValues")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.variantValues)
      writer.name("variants")
      ProductDetailQuery_ResponseAdapter.Variant.obj(true).list().toJson(writer,
          customScalarAdapters, value.variants)
      writer.name("shortDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.shortDescription)
      writer.name("paybackPoints")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.paybackPoints)
      writer.name("imageGallery")
      ProductDetailQuery_ResponseAdapter.ImageGallery.obj().toJson(writer,
          customScalarAdapters, value.imageGallery)
      writer.name("detailPageAttributes")
      ProductDetailQuery_ResponseAdapter.DetailPageAttribute.obj().list().toJson(writer,
          customScalarAdapters, value.detailPageAttributes)
      writer.name("nonDetailPageAttributes")
      ProductDetailQuery_ResponseAdapter.NonDetailPageAttribute.obj().list().toJson(writer,
          customScalarAdapters, value.nonDetailPageAttributes)
      writer.name("shopTheLook")
      ProductDetailQuery_ResponseAdapter.ShopTheLook.obj().nullable().toJson(writer,
          customScalarAdapters, value.shopTheLook)
      writer.name("moreFromSeries")
      ProductDetailQuery_ResponseAdapter.MoreFromSeries.obj().nullable().toJson(writer,
          customScalarAdapters, value.moreFromSeries)
      writer.name("flyouts")
      ProductDetailQuery_ResponseAdapter.Flyouts.obj().toJson(writer, customScalarAdapters,
          value.flyouts)
      writer.name("breadcrumb")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.breadcrumb)
      // The fragment adapters write their keys into this same product object, after breadcrumb,
      // with no wrapping name of their own. This keeps the output one flat object, matching how
      // fromJson reads the fragments back from that object.
      AvailabilityFieldsImpl_ResponseAdapter.AvailabilityFields.toJson(writer, customScalarAdapters,
          value.availabilityFields)
      CompletePriceImpl_ResponseAdapter.CompletePrice.toJson(writer, customScalarAdapters, value.completePrice)
      RatingDataImpl_ResponseAdapter.RatingData.toJson(writer, customScalarAdapters, value.ratingData)
    }
  }

  /**
   * One entry of the product's flags list. Both id and name are required.
   */
  object Flag : Adapter<ProductDetailQuery.Flag> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Flag {
      var id: String? = null
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws a NullPointerException that does not name the absent field, unlike missingField
      // in Product. The nested adapters below that use !! share this behaviour.
      return ProductDetailQuery.Flag(
        id = id!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Flag
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * The manufacturer may be null on the product, but once the object is present its name is
   * required.
   */
  object Manufacturer : Adapter<ProductDetailQuery.Manufacturer> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Manufacturer {
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Manufacturer(
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Manufacturer
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same rule as Manufacturer: the object may be null on the product, while name inside it is
   * required.
   */
  object DistributingCompany : Adapter<ProductDetailQuery.DistributingCompany> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.DistributingCompany {
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.DistributingCompany(
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.DistributingCompany
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Required on the product. It holds only the metatag, which is required as well.
   */
  object Seo : Adapter<ProductDetailQuery.Seo> {
    val RESPONSE_NAMES: List<String> = listOf("metatag")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Seo {
      var metatag: ProductDetailQuery.Metatag? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> metatag = ProductDetailQuery_ResponseAdapter.Metatag.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Seo(
        metatag = metatag!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Seo
    ) {
      writer.name("metatag")
      ProductDetailQuery_ResponseAdapter.Metatag.obj().toJson(writer, customScalarAdapters,
          value.metatag)
    }
  }

  /**
   * Both metaTitle and metaDescription must be present and non-null.
   */
  object Metatag : Adapter<ProductDetailQuery.Metatag> {
    val RESPONSE_NAMES: List<String> = listOf("metaTitle", "metaDescription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Metatag {
      var metaTitle: String? = null
      var metaDescription: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> metaTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> metaDescription = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Metatag(
        metaTitle = metaTitle!!,
        metaDescription = metaDescription!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Metatag
    ) {
      writer.name("metaTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.metaTitle)
      writer.name("metaDescription")
      StringAdapter.toJson(writer, customScalarAdapters, value.metaDescription)
    }
  }

  /**
   * One entry of the variants list. It holds a productId and a list of attribute strings, both
   * required. The list may be empty, but a null element makes StringAdapter throw.
   */
  object Variant : Adapter<ProductDetailQuery.Variant> {
    val RESPONSE_NAMES: List<String> = listOf("productId", "attributes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Variant {
      var productId: String? = null
      var attributes: List<String>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> attributes = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Variant(
        productId = productId!!,
        attributes = attributes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Variant
    ) {
      writer.name("productId")
      StringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("attributes")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.attributes)
    }
  }

  /**
   * All three fields are required. gallery is a list of strings and may be empty.
   */
  object ImageGallery : Adapter<ProductDetailQuery.ImageGallery> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "productId", "gallery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.ImageGallery {
      var __typename: String? = null
      var productId: String? = null
      var gallery: List<String>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> gallery = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.ImageGallery(
        __typename = __typename!!,
        productId = productId!!,
        gallery = gallery!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.ImageGallery
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("productId")
      StringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("gallery")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.gallery)
    }
  }

  /**
   * The value of this attribute sits inside the nested Attribute object. NonDetailPageAttribute
   * keeps its value beside the nested object instead.
   */
  object DetailPageAttribute : Adapter<ProductDetailQuery.DetailPageAttribute> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "attribute")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.DetailPageAttribute {
      var __typename: String? = null
      var attribute: ProductDetailQuery.Attribute? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> attribute = ProductDetailQuery_ResponseAdapter.Attribute.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.DetailPageAttribute(
        __typename = __typename!!,
        attribute = attribute!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.DetailPageAttribute
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("attribute")
      ProductDetailQuery_ResponseAdapter.Attribute.obj().toJson(writer, customScalarAdapters,
          value.attribute)
    }
  }

  /**
   * All four fields are required. This shape carries value itself, which Attribute1 does not.
   */
  object Attribute : Adapter<ProductDetailQuery.Attribute> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "label", "key", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Attribute {
      var __typename: String? = null
      var label: String? = null
      var key: String? = null
      var value: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Attribute(
        __typename = __typename!!,
        label = label!!,
        key = key!!,
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Attribute
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * The value sits next to the nested attribute, so Attribute1 holds only label and key. If one of
   * the three fields is absent, missingField throws naming it, not a bare NullPointerException.
   */
  object NonDetailPageAttribute : Adapter<ProductDetailQuery.NonDetailPageAttribute> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "attribute", "value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.NonDetailPageAttribute {
      var __typename: String? = null
      var attribute: ProductDetailQuery.Attribute1? = null
      var value: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> attribute = ProductDetailQuery_ResponseAdapter.Attribute1.obj().fromJson(reader,
              customScalarAdapters)
          2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // These fallbacks only fire for an absent key. A JSON null for any of these fields already
      // throws inside its adapter.
      return ProductDetailQuery.NonDetailPageAttribute(
        __typename = __typename ?: missingField(reader, "__typename"),
        attribute = attribute ?: missingField(reader, "attribute"),
        value = value ?: missingField(reader, "value")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.NonDetailPageAttribute
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("attribute")
      ProductDetailQuery_ResponseAdapter.Attribute1.obj().toJson(writer,
          customScalarAdapters, value.attribute)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Nested in NonDetailPageAttribute only. label and key are both required.
   */
  object Attribute1 : Adapter<ProductDetailQuery.Attribute1> {
    val RESPONSE_NAMES: List<String> = listOf("label", "key")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Attribute1 {
      var label: String? = null
      var key: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Attribute1(
        label = label!!,
        key = key!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Attribute1
    ) {
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
    }
  }

  /**
   * May be null on the product. When present, articles is required, and each entry is read by
   * Article with a nullable sku.
   */
  object ShopTheLook : Adapter<ProductDetailQuery.ShopTheLook> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "articles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.ShopTheLook {
      var __typename: String? = null
      var articles: List<ProductDetailQuery.Article>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> articles = ProductDetailQuery_ResponseAdapter.Article.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.ShopTheLook(
        __typename = __typename!!,
        articles = articles!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.ShopTheLook
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("articles")
      ProductDetailQuery_ResponseAdapter.Article.obj().list().toJson(writer,
          customScalarAdapters, value.articles)
    }
  }

  /**
   * sku is the only field here that may be null. The other four must be present.
   */
  object Article : Adapter<ProductDetailQuery.Article> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "productId", "sku", "title", "parentId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article {
      var __typename: String? = null
      var productId: String? = null
      var sku: String? = null
      var title: String? = null
      var parentId: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter keeps a JSON null as null, matching sku on the product.
          2 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> parentId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Article(
        __typename = __typename!!,
        productId = productId!!,
        sku = sku,
        title = title!!,
        parentId = parentId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Article
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("productId")
      StringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("parentId")
      StringAdapter.toJson(writer, customScalarAdapters, value.parentId)
    }
  }

  /**
   * Same layout as ShopTheLook, but its entries use Article1, which has no __typename or parentId.
   * Absent fields raise missingField naming the field.
   */
  object MoreFromSeries : Adapter<ProductDetailQuery.MoreFromSeries> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "articles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.MoreFromSeries {
      var __typename: String? = null
      var articles: List<ProductDetailQuery.Article1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> articles = ProductDetailQuery_ResponseAdapter.Article1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.MoreFromSeries(
        __typename = __typename ?: missingField(reader, "__typename"),
        articles = articles ?: missingField(reader, "articles")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.MoreFromSeries
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("articles")
      ProductDetailQuery_ResponseAdapter.Article1.obj().list().toJson(writer,
          customScalarAdapters, value.articles)
    }
  }

  /**
   * productId and title are required. sku may be null.
   */
  object Article1 : Adapter<ProductDetailQuery.Article1> {
    val RESPONSE_NAMES: List<String> = listOf("productId", "sku", "title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article1 {
      var productId: String? = null
      var sku: String? = null
      var title: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> productId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Article1(
        productId = productId!!,
        sku = sku,
        title = title!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Article1
    ) {
      writer.name("productId")
      StringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Required on the product. entityId holds a list of strings, and results holds one Result per
   * entry. All three fields must be present.
   */
  object Flyouts : Adapter<ProductDetailQuery.Flyouts> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "entityId", "results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Flyouts {
      var __typename: String? = null
      var entityId: List<String>? = null
      var results: List<ProductDetailQuery.Result>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> entityId = StringAdapter.list().fromJson(reader, customScalarAdapters)
          2 -> results = ProductDetailQuery_ResponseAdapter.Result.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Flyouts(
        __typename = __typename!!,
        entityId = entityId!!,
        results = results!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Flyouts
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("entityId")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.entityId)
      writer.name("results")
      ProductDetailQuery_ResponseAdapter.Result.obj().list().toJson(writer,
          customScalarAdapters, value.results)
    }
  }

  /**
   * flyoutEntityId and flyoutEntityType are required strings. content may be anything, including
   * null.
   */
  object Result : Adapter<ProductDetailQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("flyoutEntityId", "flyoutEntityType", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Result {
      var flyoutEntityId: String? = null
      var flyoutEntityType: String? = null
      var content: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> flyoutEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> flyoutEntityType = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter accepts any JSON value, whether object, list, string, number,
          // boolean or null, and keeps it untyped with no shape check. Readers of content must
          // inspect its runtime type.
          2 -> content = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ProductDetailQuery.Result(
        flyoutEntityId = flyoutEntityId!!,
        flyoutEntityType = flyoutEntityType!!,
        content = content
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductDetailQuery.Result
    ) {
      writer.name("flyoutEntityId")
      StringAdapter.toJson(writer, customScalarAdapters, value.flyoutEntityId)
      writer.name("flyoutEntityType")
      StringAdapter.toJson(writer, customScalarAdapters, value.flyoutEntityType)
      writer.name("content")
      // The untyped content is written back as the same JSON structure it was read from, and null
      // is written as JSON null.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.content)
    }
  }
}
