/*
 * Converts the JSON response of MinimalProductQuery into Data and Product objects, and writes them
 * back as JSON. Data reads the product object through obj(true), which buffers it. This buffering
 * is needed because Product reads __typename and id, then rewinds the object and passes it to
 * MinimalProductImpl_ResponseAdapter, which fills the MinimalProduct fragment from the same
 * fields. Writing follows the same nesting.
 */
package com.ralnenix.appkit.nativeui.lascana.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.ralnenix.appkit.nativeui.lascana.MinimalProductQuery
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProduct
import com.ralnenix.appkit.nativeui.lascana.fragment.MinimalProductImpl_ResponseAdapter

object MinimalProductQuery_ResponseAdapter {
    /**
     * @see [com.ralnenix.appkit.nativeui.lascana.MinimalProductQuery.Data]
     */
    object Data : Adapter<MinimalProductQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
            "product",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MinimalProductQuery.Data {
            var _product: MinimalProductQuery.Product? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Buffering is required here: without obj(true), the rewind in
                    // Product.fromJson would have no stored object to go back to.
                    0 -> _product = Product.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return MinimalProductQuery.Data(
                product = _product ?: missingField(reader, "product")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MinimalProductQuery.Data) {
            writer.name("product")
            Product.obj(true).toJson(writer, customScalarAdapters, value.product)
        }
    }

    /**
     * @see [com.ralnenix.appkit.nativeui.lascana.MinimalProductQuery.Product]
     */
    object Product : Adapter<MinimalProductQuery.Product> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
            "id",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MinimalProductQuery.Product {
            var __typename: String? = null
            var id: String? = null
            var _minimalProduct: MinimalProduct? = null
            // Any field order is accepted; for example, a product sent as id then __typename still
            // fills both, and the loop stops when selectName returns no listed index.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Replays this product object from its start, so the fragment sees __typename and id
            // again even though the loop above already read them.
            reader.rewind()
            _minimalProduct = MinimalProductImpl_ResponseAdapter.MinimalProduct.fromJson(reader, customScalarAdapters)
            // Only __typename and id go through missingField; if one is missing, it raises an
            // error naming that field, after the fragment has already been read.
            return MinimalProductQuery.Product(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                minimalProduct = _minimalProduct
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MinimalProductQuery.Product) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // Writes the fragment's fields into the same product object, after __typename and id
            // and without a field name of their own.
            MinimalProductImpl_ResponseAdapter.MinimalProduct.toJson(writer, customScalarAdapters, value.minimalProduct)
        }
    }
}
