/*
 * Converts the JSON response of MasterProductVariantsQuery into its Data, Product and Variant
 * objects, and writes those objects back out as JSON. Data reads the product object. Product reads
 * its typename, id and an array of variants. Each Variant reads its own typename and id, then
 * rewinds the same object and hands it to VariantInfoImpl_ResponseAdapter to build the VariantInfo
 * fragment. Only Variant rewinds, so only Variant is wrapped with obj(true), which buffers the
 * object to allow that second pass, while writing mirrors this nesting with field names in a fixed
 * order.
 */
package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.MasterProductVariantsQuery
import com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfo
import com.ralnenix.appkit.nativeui.lascana.fragment.VariantInfoImpl_ResponseAdapter

object MasterProductVariantsQuery_ResponseAdapter {
    /**
     * @see [com.ralnenix.appkit.nativeui.lascana.MasterProductVariantsQuery.Data]
     */
    object Data : Adapter<MasterProductVariantsQuery.Data> {
        /**
         * The index order here is what selectName returns, so it must stay in step with the branch
         * numbers in fromJson.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "product",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MasterProductVariantsQuery.Data {
            var _product: MasterProductVariantsQuery.Product? = null
            // Reads fields in whatever order the JSON sends them; the loop ends once selectName
            // yields a value that is not an index into RESPONSE_NAMES.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _product = Product.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An absent or null product is not accepted: missingField raises an error naming the
            // field instead of letting Data be built.
            return MasterProductVariantsQuery.Data(
                product = _product ?: missingField(reader, "product")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MasterProductVariantsQuery.Data) {
            writer.name("product")
            // Product is wrapped with plain obj() because its fromJson never rewinds, so the
            // object needs no buffering.
            Product.obj().toJson(writer, customScalarAdapters, value.product)
        }
    }

    /**
     * @see [com.ralnenix.appkit.nativeui.lascana.MasterProductVariantsQuery.Product]
     */
    object Product : Adapter<MasterProductVariantsQuery.Product> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "id",
            "variants",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MasterProductVariantsQuery.Product {
            var __typename: String? = null
            var id: String? = null
            var variants: List<MasterProductVariantsQuery.Variant>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Each array element is buffered by obj(true) because Variant.fromJson rewinds
                    // its object, and list() reads the surrounding JSON array.
                    2 -> variants = Variant.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return MasterProductVariantsQuery.Product(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                variants = variants ?: missingField(reader, "variants")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MasterProductVariantsQuery.Product) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("variants")
            Variant.obj(true).list().toJson(writer, customScalarAdapters, value.variants)
        }
    }

    /**
     * @see [com.ralnenix.appkit.nativeui.lascana.MasterProductVariantsQuery.Variant]
     */
    object Variant : Adapter<MasterProductVariantsQuery.Variant> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "id",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MasterProductVariantsQuery.Variant {
            var __typename: String? = null
            var id: String? = null
            var _variantInfo: VariantInfo? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Goes back to the start of this buffered variant object so the fragment adapter can
            // read the same fields again, including the ones the loop above already consumed.
            reader.rewind()
            // The fragment result is stored as it is, with no missingField check, unlike
            // __typename and id.
            _variantInfo = VariantInfoImpl_ResponseAdapter.VariantInfo.fromJson(reader, customScalarAdapters)
            return MasterProductVariantsQuery.Variant(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                variantInfo = _variantInfo
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MasterProductVariantsQuery.Variant) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // The fragment adapter writes with no field name before it, so its output lands inside
            // this same JSON object next to __typename and id.
            VariantInfoImpl_ResponseAdapter.VariantInfo.toJson(writer, customScalarAdapters, value.variantInfo)
        }
    }
}
