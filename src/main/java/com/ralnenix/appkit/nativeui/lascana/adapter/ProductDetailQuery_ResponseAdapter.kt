/*
 * Converts the JSON of a product detail response into ProductDetailQuery model objects and back,
 * with one Apollo Adapter object per selection. Reading starts in Data, which hands the product
 * object to Product. Each adapter matches keys through selectName against its RESPONSE_NAMES,
 * passes nested objects and arrays to sibling adapters wrapped with obj(), list() or nullable(),
 * and then checks that its required fields were seen. Where a selection embeds a fragment
 * (Product, Variant, Article, Article2), the adapter rewinds the reader to the start of the same
 * object so the fragment adapter can read it a second time. Writing mirrors reading: toJson emits
 * the named fields in list order, then lets the fragment adapters add their fields to the same
 * open object.
 */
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
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProductImpl_ResponseAdapter
import com.ralnenix.appkit.nativeui.lascana.fragment.RatingDataImpl_ResponseAdapter_RatingData
import com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfoImpl_ResponseAdapter

/**
 * Groups one adapter object per response type. None of them holds mutable state, because each
 * fromJson keeps its values in local variables, so a single instance can serve every parse.
 */
object ProductDetailQuery_ResponseAdapter {
    /**
     * Adapter for the manufacturer object, whose three keys are all required non-null strings. It
     * reads only the inside of the object: Product reaches it through obj().nullable(), where
     * obj() opens and closes the braces and nullable() turns a JSON null into a null result
     * without calling this adapter.
     */
    object Manufacturer : Adapter<ProductDetailQuery.Manufacturer> {
        /**
         * A key's position in this list is the index the when branches below switch on. Reordering
         * or inserting a name without renumbering the branches sends values into the wrong
         * variable.
         */
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "title",
                "shortdesc")

        /**
         * Fills one local per key while scanning and validates only afterwards. Nothing is built
         * until the whole object has been read, so a failed check leaves no partial Manufacturer
         * behind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Manufacturer {
            var typeName: String? = null
            var title: String? = null
            var shortdesc: String? = null

            // selectName returns the position of the next key in RESPONSE_NAMES. Any result
            // outside 0..2, including the -1 returned once the object has no more keys, leaves the
            // loop. If a key appears twice, the later value overwrites the earlier one.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> shortdesc = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A key that never appeared leaves its local null, and missingField then throws with
            // that field's name. The checks run in declaration order, so when several keys are
            // absent the error names the first of __typename, title and shortdesc.
            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            if (title == null) {
                missingField(reader, "title")
                throw NullPointerException()
            }

            // For example, {"__typename":"M","title":"T"} passes the first two checks and fails
            // here on shortdesc.
            if (shortdesc == null) {
                missingField(reader, "shortdesc")
                throw NullPointerException()
            }

            // The preceding null checks smart-cast the nullable locals, so they can be passed as
            // non-null constructor arguments.
            return ProductDetailQuery.Manufacturer(
                    __typename = typeName,
                    title = title,
                    shortdesc = shortdesc)
        }

        /**
         * Writes only names and values. It must therefore run between beginObject and endObject,
         * which the obj() wrapper used by callers supplies.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductDetailQuery.Manufacturer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("shortdesc")
            StringAdapter.toJson(writer, customScalarAdapters, value.shortdesc)
        }
    }

    /**
     * Adapter for the distributing company wrapper. Its companies key holds an array that is read
     * element by element here rather than through list().
     */
    object DistributingCompany : Adapter<ProductDetailQuery.DistributingCompany> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "companies")

        /**
         * Returns a DistributingCompany whose companies list holds one Company per array element,
         * in array order.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.DistributingCompany {
            var typeName: String? = null
            var companies: ArrayList<ProductDetailQuery.Company>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // An empty JSON array produces an empty list, which passes the later check;
                    // only an absent key leaves companies null. An array of two objects produces a
                    // list of two Company values.
                    1 -> {
                        // Read the JSON array element by element with the company adapter
                        val adapter = Company.obj()
                        // beginArray needs an array token at this point, so a JSON null for
                        // companies fails before any element is read.
                        reader.beginArray()
                        val list = ArrayList<ProductDetailQuery.Company>()
                        while (reader.hasNext()) {
                            list.add(adapter.fromJson(reader, customScalarAdapters))
                        }
                        // Closing the array here lets the next selectName continue with the keys
                        // that follow companies.
                        reader.endArray()
                        companies = list
                    }
                    else -> break@loop
                }
            }

            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            // Reached only when the companies key was absent, because a present key always assigns
            // a list, even an empty one.
            if (companies == null) {
                missingField(reader, "companies")
                throw NullPointerException()
            }

            return ProductDetailQuery.DistributingCompany(
                    companies = companies,
                    __typename = typeName)
        }

        /**
         * Writes companies in the same array-of-objects shape that fromJson reads, using the same
         * Company.obj() wrapper for each element.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.DistributingCompany) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("companies")
            val adapter = Company.obj()
            writer.beginArray()
            for (company in value.companies) {
                adapter.toJson(writer, customScalarAdapters, company)
            }
            writer.endArray()
        }
    }

    /**
     * Adapter for the image gallery: a required thumb string and a required images array, read the
     * same manual way as companies.
     */
    object ImageGallery : Adapter<ProductDetailQuery.ImageGallery> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "thumb",
                "images")

        /**
         * Collects __typename, thumb and the image list, then requires all three before building
         * the gallery.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.ImageGallery {
            var typeName: String? = null
            var thumb: String? = null
            var images: ArrayList<ProductDetailQuery.Image>? = null

            unmarshall@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> thumb = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each array element goes through Image.obj(), so every entry must be a JSON
                    // object; an empty array yields an empty images list.
                    2 -> {
                        // Read the JSON array element by element with the image adapter
                        val adapter = Image.obj()
                        reader.beginArray()
                        val list = ArrayList<ProductDetailQuery.Image>()
                        while (reader.hasNext()) {
                            list.add(adapter.fromJson(reader, customScalarAdapters))
                        }
                        reader.endArray()
                        images = list
                    }
                    else -> break@unmarshall
                }
            }

            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            // thumb is read with StringAdapter and has no nullable wrapper, so it must be present
            // and non-null even when images is empty.
            if (thumb == null) {
                missingField(reader, "thumb")
                throw NullPointerException()
            }

            if (images == null) {
                missingField(reader, "images")
                throw NullPointerException()
            }

            return ProductDetailQuery.ImageGallery(
                    __typename = typeName,
                    thumb = thumb,
                    images = images)
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductDetailQuery.ImageGallery) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("thumb")
            StringAdapter.toJson(writer, customScalarAdapters, value.thumb)
            writer.name("images")
            // The write side uses the same obj() wrapper as the read side, so each image is
            // emitted as its own object inside the array.
            val adapter = Image.obj()
            writer.beginArray()
            for (image in value.images) {
                adapter.toJson(writer, customScalarAdapters, image)
            }
            writer.endArray()
        }
    }

    /**
     * Adapter for one gallery entry. The JSON key image is read into the local name and passed on
     * as the image property.
     */
    object Image : Adapter<ProductDetailQuery.Image> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "image",
                "icon")

        /**
         * Index 1 corresponds to the JSON key image and is stored in name; index 2 corresponds to
         * icon.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Image {
            var typeName: String? = null
            var name: String? = null
            var icon: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            if (name == null) {
                // The error reports the JSON key image rather than the local's name.
                missingField(reader, "image")
                throw NullPointerException()
            }

            if (icon == null) {
                missingField(reader, "icon")
                throw NullPointerException()
            }

            return ProductDetailQuery.Image(
                    __typename = typeName,
                    image = name,
                    icon = icon)
        }

        /**
         * Emits keys in the order __typename, image, icon, the same order as RESPONSE_NAMES.
         */
        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductDetailQuery.Image) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("image")
            StringAdapter.toJson(writer, customScalarAdapters, value.image)
            writer.name("icon")
            StringAdapter.toJson(writer, customScalarAdapters, value.icon)
        }
    }

    /**
     * Adapter for an attribute shown on the detail page: a nested Attribute object plus a string
     * value.
     */
    object DetailPageAttribute : Adapter<ProductDetailQuery.DetailPageAttribute> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "attribute",
                "value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                ProductDetailQuery.DetailPageAttribute {
            var typeName: String? = null
            var attribute: ProductDetailQuery.Attribute? = null
            var value: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Attribute.obj() opens the nested object and hands its keys to
                    // Attribute.fromJson. There is no nullable() wrapper, so attribute has to be a
                    // JSON object.
                    1 -> attribute = Attribute.obj().fromJson(reader, customScalarAdapters)
                    2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            // The nested object's own required keys are checked inside Attribute.fromJson. This
            // check covers only an attribute key that is absent altogether.
            if (attribute == null) {
                missingField(reader, "attribute")
                throw NullPointerException()
            }

            if (value == null) {
                missingField(reader, "value")
                throw NullPointerException()
            }

            return ProductDetailQuery.DetailPageAttribute(
                    __typename = typeName,
                    attribute = attribute,
                    value = value)
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductDetailQuery.DetailPageAttribute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("attribute")
            // Writes the nested attribute through the same obj() wrapper, so it appears as a
            // nested object under the attribute key.
            Attribute.obj().toJson(writer, customScalarAdapters, value.attribute)
            writer.name("value")
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Adapter for one product flag. Both type and priority are kept as strings; priority is not
     * converted to a number.
     */
    object Flag : Adapter<ProductDetailQuery.Flag> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "type",
                "priority")

        /**
         * Reads a flag with all three keys required; Product reads the whole flags array through
         * Flag.obj().list().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Flag {
            var typeName: String? = null
            var type: String? = null
            var priority: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> priority = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            if (type == null) {
                missingField(reader, "type")
                throw NullPointerException()
            }

            if (priority == null) {
                missingField(reader, "priority")
                throw NullPointerException()
            }

            return ProductDetailQuery.Flag(
                    __typename = typeName,
                    type = type,
                    priority = priority)
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductDetailQuery.Flag) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("priority")
            StringAdapter.toJson(writer, customScalarAdapters, value.priority)
        }
    }

    /**
     * Adapter for the flyouts block, in which only __typename is required.
     */
    object Flyouts : Adapter<ProductDetailQuery.Flyouts> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "sizeGuide")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Flyouts {
            var typeName: String? = null
            var sizeGuide: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // NullableStringAdapter lets a JSON null through, and an absent key also
                    // leaves sizeGuide null. For example, {"__typename":"F"} yields Flyouts(F,
                    // null).
                    1 -> sizeGuide = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // sizeGuide gets no missingField check, so only __typename can make this adapter fail.
            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            return ProductDetailQuery.Flyouts(
                    __typename = typeName,
                    sizeGuide = sizeGuide)
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ProductDetailQuery.Flyouts) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("sizeGuide")
            // A null sizeGuide is written as an explicit JSON null rather than omitted, so the key
            // is always present in the output.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sizeGuide)
        }
    }

    /**
     * Adapter for the product itself. It reads 21 of its own keys, five of which (sku,
     * manufacturer, distributingCompany, shopTheLook, moreFromSeries) may stay null, plus three
     * fragments read from the same object after rewinding.
     */
    object Product : Adapter<ProductDetailQuery.Product> {
      /**
       * Positions 0..20 match the when branches below. For example, variants sits at position 11,
       * so selectName returns 11 for that key and the Variant adapter reads its value.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "sku", "title", "parentId",
          "flags", "manufacturer", "distributingCompany", "seo", "variantLabels", "variantValues", "variants",
          "shortDescription", "paybackPoints", "imageGallery", "detailPageAttributes", "nonDetailPageAttributes",
          "shopTheLook", "moreFromSeries", "flyouts", "breadcrumb")

      /**
       * Reads the product in one pass over its own keys, then makes one more pass for each of the
       * three fragments, and finally builds the model with a missingField guard on every required
       * key.
       */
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
        // Unlike the labelled loops above, break here leaves the while directly. It does so as
        // soon as selectName returns a value outside 0..20.
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            // sku is the only top-level string read with NullableStringAdapter, so a JSON null or
            // an absent key both leave it null.
            2 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
            4 -> parentId = StringAdapter.fromJson(reader, customScalarAdapters)
            // list() reads a JSON array and applies the wrapped adapter to each element, and obj()
            // supplies the braces around each Flag. An empty array yields an empty list, which
            // passes the required check.
            5 -> flags = ProductDetailQuery_ResponseAdapter.Flag.obj().list().fromJson(reader,
                customScalarAdapters)
            // nullable() turns a JSON null into a null manufacturer. The constructor call below
            // accepts that value without a missingField check.
            6 -> manufacturer = ProductDetailQuery_ResponseAdapter.Manufacturer.obj().nullable().fromJson(reader,
                customScalarAdapters)
            7 -> distributingCompany =
                ProductDetailQuery_ResponseAdapter.DistributingCompany.obj().nullable().fromJson(reader,
                customScalarAdapters)
            // seo has no nullable() wrapper, so it must be an object; its url is required inside
            // Seo.fromJson.
            8 -> seo = ProductDetailQuery_ResponseAdapter.Seo.obj().fromJson(reader, customScalarAdapters)
            9 -> variantLabels = StringAdapter.list().fromJson(reader, customScalarAdapters)
            10 -> variantValues = StringAdapter.list().fromJson(reader, customScalarAdapters)
            // obj(true) buffers each variant object, which is what lets Variant.fromJson rewind it
            // for its fragment read.
            11 -> variants = ProductDetailQuery_ResponseAdapter.Variant.obj(true).list().fromJson(reader,
                customScalarAdapters)
            12 -> shortDescription = StringAdapter.fromJson(reader, customScalarAdapters)
            // paybackPoints is a required Double. It has no nullable wrapper, and an absent key
            // fails the missingField check below.
            13 -> paybackPoints = DoubleAdapter.fromJson(reader, customScalarAdapters)
            14 -> imageGallery =
                ProductDetailQuery_ResponseAdapter.ImageGallery.obj().fromJson(reader,
                customScalarAdapters)
            15 -> detailPageAttributes =
                ProductDetailQuery_ResponseAdapter.DetailPageAttribute.obj().list().fromJson(reader,
                customScalarAdapters)
            16 -> nonDetailPageAttributes =
                ProductDetailQuery_ResponseAdapter.NonDetailPageAttribute.obj().list().fromJson(reader,
                customScalarAdapters)
            17 -> shopTheLook =
                ProductDetailQuery_ResponseAdapter.ShopTheLook.obj().nullable().fromJson(reader,
                customScalarAdapters)
            18 -> moreFromSeries =
                ProductDetailQuery_ResponseAdapter.MoreFromSeries.obj().nullable().fromJson(reader,
                customScalarAdapters)
            19 -> flyouts = ProductDetailQuery_ResponseAdapter.Flyouts.obj().fromJson(reader,
                customScalarAdapters)
            // breadcrumb elements use StringAdapter without nullable(), so every element has to be
            // a non-null string.
            20 -> breadcrumb = StringAdapter.list().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // rewind moves the reader back to the first key of this product object. This works because
        // Data reads the product through obj(true), which buffers it; each fragment adapter then
        // scans the object again for its own keys.
        reader.rewind()
        val availabilityFields = AvailabilityFieldsImpl_ResponseAdapter.AvailabilityFields.fromJson(reader,
            customScalarAdapters)
        // A rewind is needed before each fragment because the previous adapter leaves the reader
        // at the end of the object. Without it, the next fragment would find no keys left to read.
        reader.rewind()
        val completePrice = CompletePriceImpl_ResponseAdapter.CompletePrice.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val ratingData = RatingDataImpl_ResponseAdapter_RatingData.fromJson(reader, customScalarAdapters)
        // The elvis chains work because missingField returns Nothing, so each required argument
        // either gets its value or throws. These checks run only after all three fragment adapters
        // have returned.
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
       * Writes keys in RESPONSE_NAMES order and then lets the three fragment adapters add their
       * keys to the same open object. The caller's obj(true) wrapper opens and closes that object.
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
        // The nullable() wrapper writes JSON null for a missing manufacturer, keeping the key in
        // the output just as fromJson accepts it.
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
        // Uses the same obj(true) wrapping as the read side, so each variant is written as its own
        // object, including its fragment keys.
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
        // Fragment fields are written flat into the product object rather than under a fragment
        // key, matching how fromJson reads them from that same object.
        AvailabilityFieldsImpl_ResponseAdapter.AvailabilityFields.toJson(writer, customScalarAdapters,
            value.availabilityFields)
        CompletePriceImpl_ResponseAdapter.CompletePrice.toJson(writer, customScalarAdapters, value.completePrice)
        RatingDataImpl_ResponseAdapter_RatingData.toJson(writer, customScalarAdapters, value.ratingData)
      }
    }


    /**
     * Same JSON shape as DetailPageAttribute, but built on Attribute1. Its required checks use the
     * elvis form with missingField instead of if blocks.
     */
    object NonDetailPageAttribute : Adapter<ProductDetailQuery.NonDetailPageAttribute> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "attribute", "value")

      /**
       * Reads __typename, a nested Attribute1 object and a string value, all of them required.
       */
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
        // Arguments are evaluated left to right, so the first missing key among __typename,
        // attribute and value is the one reported.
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
     * Adapter for the shop-the-look block: an optional main image path and a required array of
     * Article objects.
     */
    object ShopTheLook : Adapter<ProductDetailQuery.ShopTheLook> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "mainImagePath", "articles")

      /**
       * Only mainImagePath may be null, whether it is sent as JSON null or left out.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.ShopTheLook {
        var __typename: String? = null
        var mainImagePath: String? = null
        var articles: List<ProductDetailQuery.Article>? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> mainImagePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> articles = ProductDetailQuery_ResponseAdapter.Article.obj().list().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        // The !! operators throw a plain NullPointerException when __typename or articles never
        // appeared, without the field name that missingField would report.
        return ProductDetailQuery.ShopTheLook(
          __typename = __typename!!,
          mainImagePath = mainImagePath,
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
        writer.name("mainImagePath")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mainImagePath)
        writer.name("articles")
        ProductDetailQuery_ResponseAdapter.Article.obj().list().toJson(writer,
            customScalarAdapters, value.articles)
      }
    }


    /**
     * Adapter for the more-from-series block, which holds only a required array of Article1
     * wrappers.
     */
    object MoreFromSeries : Adapter<ProductDetailQuery.MoreFromSeries> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "articles")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.MoreFromSeries {
        var __typename: String? = null
        var articles: List<ProductDetailQuery.Article1>? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // Each element is an Article1 whose article key holds the product data, one level
            // deeper than the ShopTheLook articles.
            1 -> articles = ProductDetailQuery_ResponseAdapter.Article1.obj().list().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        // An empty articles array passes; only an absent key or an absent __typename fails.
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
     * Adapter for SEO data, with a required url string.
     */
    object Seo : Adapter<ProductDetailQuery.Seo> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "url")

      /**
       * Reads __typename and url and requires both; Product reads this object through Seo.obj()
       * without nullable().
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Seo {
        var __typename: String? = null
        var url: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return ProductDetailQuery.Seo(
          __typename = __typename ?: missingField(reader, "__typename"),
          url = url ?: missingField(reader, "url")
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProductDetailQuery.Seo
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
      }
    }


    /**
     * Adapter for one variant. It reads id directly and leaves the remaining fields to the
     * VariantInfo fragment, which reads the same object. Product reads variants through obj(true),
     * giving the buffered reader that rewind needs.
     */
    object Variant : Adapter<ProductDetailQuery.Variant> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

      /**
       * Makes two passes over the same variant object: first for __typename and id, then, after
       * rewinding, for the fragment.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Variant {
        var __typename: String? = null
        var id: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // The variantInfo fragment reads its fields from the same object again.
        reader.rewind()
        // The fragment is parsed before the required checks on __typename and id, so the checks
        // run only once the fragment adapter has returned.
        val variantInfo = VariantInfoImpl_ResponseAdapter.VariantInfo.fromJson(reader, customScalarAdapters)
        return ProductDetailQuery.Variant(
          __typename = __typename ?: missingField(reader, "__typename"),
          id = id ?: missingField(reader, "id"),
          variantInfo = variantInfo
        )
      }

      /**
       * Writes id and then the VariantInfo fields into the same object, the inverse of the
       * two-pass read.
       */
      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ProductDetailQuery.Variant
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        VariantInfoImpl_ResponseAdapter.VariantInfo.toJson(writer, customScalarAdapters, value.variantInfo)
      }
    }


    /**
     * Root adapter for the query result. Its only key, product, is required, and it is read
     * through obj(true) so Product.fromJson can rewind it three times for its fragments.
     */
    object Data : Adapter<ProductDetailQuery.Data> {
      val RESPONSE_NAMES: List<String> = listOf("product")

      /**
       * Returns Data holding the parsed product, or throws through missingField when no product
       * key was seen.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Data {
        var product: ProductDetailQuery.Product? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> product = ProductDetailQuery_ResponseAdapter.Product.obj(true).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // An absent product key fails here. A JSON null is not accepted either, since no
        // nullable() wrapper is used.
        if (product == null) {
          missingField(reader, "product")
          throw NullPointerException()
        }
        return ProductDetailQuery.Data(
          product = product,
        )
      }

      /**
       * Writes only the product key. The outer braces come from whoever calls this adapter.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Data) {
        writer.name("product")
        ProductDetailQuery_ResponseAdapter.Product.obj(true).toJson(writer, customScalarAdapters, value.product)
      }
    }

    /**
     * Adapter for one shop-the-look article: __typename and id are read directly, and the
     * MinimalProduct fragment is read from the same object.
     */
    object Article : Adapter<ProductDetailQuery.Article> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article {
        var __typename: String? = null
        var id: String? = null
        // The loop has no break. It ends only through the return inside the else branch, which
        // runs once selectName no longer reports index 0 or 1.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> {
              // The remaining fields belong to the MinimalProduct fragment, which reads the object again from the start
              reader.rewind()
              val minimalProduct: MinimalProduct = MinimalProductImpl_ResponseAdapter.MinimalProduct.fromJson(reader, customScalarAdapters)
              // The required checks happen after the fragment read, so a returned Article always
              // carries a parsed MinimalProduct.
              if (__typename == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
              }
              if (id == null) {
                missingField(reader, "id")
                throw NullPointerException()
              }
              return ProductDetailQuery.Article(
                __typename = __typename,
                id = id,
                minimalProduct = minimalProduct,
              )
            }
          }
        }
      }

      /**
       * Writes __typename and id, then lets the fragment adapter add its keys to the same object.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Article) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        MinimalProductImpl_ResponseAdapter.MinimalProduct.toJson(writer, customScalarAdapters, value.minimalProduct)
      }
    }

    /**
     * Wrapper adapter for more-from-series entries: __typename plus a nested article object read
     * with obj(true), so Article2 gets a buffered reader it can rewind.
     */
    object Article1 : Adapter<ProductDetailQuery.Article1> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "article")

      /**
       * Both keys are required, and the nested article's own checks run inside Article2.fromJson.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article1 {
        var __typename: String? = null
        var article: ProductDetailQuery.Article2? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(true) buffers the nested object, which Article2 needs for its rewind before
            // reading MinimalProduct.
            1 -> article = ProductDetailQuery_ResponseAdapter.Article2.obj(true).fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        if (__typename == null) {
          missingField(reader, "__typename")
          throw NullPointerException()
        }
        if (article == null) {
          missingField(reader, "article")
          throw NullPointerException()
        }
        return ProductDetailQuery.Article1(
          __typename = __typename,
          article = article,
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Article1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("article")
        ProductDetailQuery_ResponseAdapter.Article2.obj(true).toJson(writer, customScalarAdapters, value.article)
      }
    }

    /**
     * Uses the same reading scheme as Article, for the object nested under Article1.article. The
     * two adapters differ only in the model class they build.
     */
    object Article2 : Adapter<ProductDetailQuery.Article2> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

      /**
       * As in Article, the loop exits only through the return in the else branch, after the
       * fragment read and the required checks.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Article2 {
        var __typename: String? = null
        var id: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> {
              // The remaining fields belong to the MinimalProduct fragment, which reads the object again from the start
              reader.rewind()
              val minimalProduct: MinimalProduct = MinimalProductImpl_ResponseAdapter.MinimalProduct.fromJson(reader, customScalarAdapters)
              if (__typename == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
              }
              if (id == null) {
                missingField(reader, "id")
                throw NullPointerException()
              }
              return ProductDetailQuery.Article2(
                __typename = __typename,
                id = id,
                minimalProduct = minimalProduct,
              )
            }
          }
        }
      }

      /**
       * Writes the same flat layout that fromJson reads: __typename, id, then the MinimalProduct
       * keys.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Article2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        MinimalProductImpl_ResponseAdapter.MinimalProduct.toJson(writer, customScalarAdapters, value.minimalProduct)
      }
    }

    /**
     * Adapter for the attribute nested in DetailPageAttribute, with all three strings required.
     */
    object Attribute : Adapter<ProductDetailQuery.Attribute> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "groupName")

      /**
       * The checks follow key order, so with both title and groupName absent the error names
       * title.
       */
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Attribute {
        var __typename: String? = null
        var title: String? = null
        var groupName: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> groupName = StringAdapter.fromJson(reader, customScalarAdapters)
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
        return ProductDetailQuery.Attribute(
          __typename = __typename,
          title = title,
          groupName = groupName,
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Attribute) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("groupName")
        StringAdapter.toJson(writer, customScalarAdapters, value.groupName)
      }
    }

    /**
     * Matches Attribute key for key but builds ProductDetailQuery.Attribute1, the type used by
     * NonDetailPageAttribute, so changing one adapter leaves the other as it is.
     */
    object Attribute1 : Adapter<ProductDetailQuery.Attribute1> {
      val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "groupName")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Attribute1 {
        var __typename: String? = null
        var title: String? = null
        var groupName: String? = null
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> groupName = StringAdapter.fromJson(reader, customScalarAdapters)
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

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Attribute1) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("groupName")
        StringAdapter.toJson(writer, customScalarAdapters, value.groupName)
      }
    }

    /**
     * Adapter for one company contact entry. All nine string fields are required, so an entry
     * missing, for example, phone fails the whole response.
     */
    object Company : Adapter<ProductDetailQuery.Company> {
      /**
       * Nine names at indexes 0..8, matching the when branches below.
       */
      val RESPONSE_NAMES: List<String> = listOf("__typename", "companyName", "city", "street", "postalCode", "countryCode", "url", "email", "phone")

      /**
       * Reached once per element of DistributingCompany.companies, through Company.obj().
       */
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
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> companyName = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
            3 -> street = StringAdapter.fromJson(reader, customScalarAdapters)
            4 -> postalCode = StringAdapter.fromJson(reader, customScalarAdapters)
            5 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
            6 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
            7 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
            8 -> phone = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // The checks follow RESPONSE_NAMES order, so with both email and phone absent the error
        // names email.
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
       * Writes all nine keys in RESPONSE_NAMES order, each as a non-null string.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.Company) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("companyName")
        StringAdapter.toJson(writer, customScalarAdapters, value.companyName)

        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("street")
        StringAdapter.toJson(writer, customScalarAdapters, value.street)

        writer.name("postalCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

        writer.name("countryCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)

        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
      }
    }
}
