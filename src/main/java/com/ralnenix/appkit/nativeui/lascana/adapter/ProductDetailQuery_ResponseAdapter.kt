package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.ProductDetailQuery

/**
 * Adapters between the ProductDetailQuery response types and JSON. Each reader keeps only the keys
 * in its RESPONSE_NAMES and requires every non-null field before it builds the object.
 */
object ProductDetailQuery_ResponseAdapter {
    /**
     * Reads and writes the manufacturer object with three required strings.
     */
    object Manufacturer : Adapter<ProductDetailQuery.Manufacturer> {
        /**
         * The position of each name is the index selectName returns, so this list and the when
         * branches below must keep the same order.
         */
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "title",
                "shortdesc")

        /**
         * Keys may arrive in any order. A repeated key overwrites the earlier value. A missing
         * required key ends in a NullPointerException, never a partly filled object.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.Manufacturer {
            var typeName: String? = null
            var title: String? = null
            var shortdesc: String? = null

            // Any result from selectName other than a listed index ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> shortdesc = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // The throw follows the missingField call, so a missing field always aborts the read
            // and the non-null constructor arguments below are guaranteed.
            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            if (title == null) {
                missingField(reader, "title")
                throw NullPointerException()
            }

            if (shortdesc == null) {
                missingField(reader, "shortdesc")
                throw NullPointerException()
            }

            return ProductDetailQuery.Manufacturer(
                    __typename = typeName,
                    title = title,
                    shortdesc = shortdesc)
        }

        /**
         * Writes only the fields, in RESPONSE_NAMES order. The object's braces are not written
         * here, so wrap this adapter with obj() when it is used as a nested value.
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
     * Reads the object whose companies list holds elements read by the Company adapter.
     */
    object DistributingCompany : Adapter<ProductDetailQuery.DistributingCompany> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "companies")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.DistributingCompany {
            var typeName: String? = null
            var companies: ArrayList<ProductDetailQuery.Company>? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> {
                        // Read the JSON array element by element with the company adapter
                        val adapter = Company.obj()
                        // An empty JSON array gives an empty list, which passes the null check
                        // below. Only an absent key fails.
                        reader.beginArray()
                        val list = ArrayList<ProductDetailQuery.Company>()
                        while (reader.hasNext()) {
                            list.add(adapter.fromJson(reader, customScalarAdapters))
                        }
                        reader.endArray()
                        // The list is assigned only after endArray, so a failure inside an element
                        // leaves companies null.
                        companies = list
                    }
                    else -> break@loop
                }
            }

            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

            if (companies == null) {
                missingField(reader, "companies")
                throw NullPointerException()
            }

            return ProductDetailQuery.DistributingCompany(
                    companies = companies,
                    __typename = typeName)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductDetailQuery.DistributingCompany) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("companies")
            // obj() adds the braces around each element, because the Company adapter writes fields
            // only.
            val adapter = Company.obj()
            writer.beginArray()
            for (company in value.companies) {
                adapter.toJson(writer, customScalarAdapters, company)
            }
            writer.endArray()
        }
    }

    /**
     * Reads the gallery with a required thumb string and a required images list.
     */
    object ImageGallery : Adapter<ProductDetailQuery.ImageGallery> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "thumb",
                "images")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductDetailQuery.ImageGallery {
            var typeName: String? = null
            var thumb: String? = null
            var images: ArrayList<ProductDetailQuery.Image>? = null

            unmarshall@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> thumb = StringAdapter.fromJson(reader, customScalarAdapters)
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
            val adapter = Image.obj()
            writer.beginArray()
            for (image in value.images) {
                adapter.toJson(writer, customScalarAdapters, image)
            }
            writer.endArray()
        }
    }

    /**
     * The JSON key "image" is stored in the local variable name and passed to the constructor as
     * image.
     */
    object Image : Adapter<ProductDetailQuery.Image> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "image",
                "icon")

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
                // The missing-field report uses the JSON key "image", not the local variable name.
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
     * The attribute field is a nested object, read and written through Attribute.obj().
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
                    // A JSON null here reaches the nested object reader and is not turned into a
                    // null attribute.
                    1 -> attribute = Attribute.obj().fromJson(reader, customScalarAdapters)
                    2 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            if (typeName == null) {
                missingField(reader, "__typename")
                throw NullPointerException()
            }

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
            // The nested object is written with its own braces by obj(), unlike the string fields
            // around it.
            Attribute.obj().toJson(writer, customScalarAdapters, value.attribute)
            writer.name("value")
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the type and priority flag values. Both are required strings, and priority is kept as
     * text without being parsed.
     */
    object Flag : Adapter<ProductDetailQuery.Flag> {
        val RESPONSE_NAMES: List<String> = listOf(
                "__typename",
                "type",
                "priority")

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
     * Reads the object in which only __typename is required.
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
                    // sizeGuide may be absent or JSON null, and both give null. No check follows
                    // for this field.
                    1 -> sizeGuide = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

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
            // A null sizeGuide is written as an explicit JSON null, so the key is always present
            // in the output.
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sizeGuide)
        }
    }
}
