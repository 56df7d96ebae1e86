/*
 * Models the suggestion answer for kotlinx.serialization with two layers of tolerance.
 * SectionSerializer chooses each section's concrete class from its "type" field and falls back to
 * Unknown. Each section's items are read with a LossyListSerializer subclass, so a malformed entry
 * drops only that entry rather than the whole answer. Missing sections or items default to empty
 * lists.
 */
package com.ralnenix.blossom.search.repository.data.suggestions.model

import com.ralnenix.blossom.search.repository.data.suggestions.serializer.LossyListSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** The suggestion API's answer: its sections in the order they are shown. */
@Serializable
data class Suggestions(val sections: List<@Serializable(with = SectionSerializer::class) Section> = emptyList())

/** A group of suggestions of one kind; entries that can't be read are left out. */
sealed interface Section {
    /**
     * Each subclass narrows the element type, so a Products section can only hold Item.Product
     * values.
     */
    val items: List<Item>

    @Serializable
    data class Categories(
        @Serializable(with = CategoryList::class) override val items: List<Item.Category> = emptyList(),
    ) : Section

    @Serializable
    data class Keywords(
        @Serializable(with = KeywordList::class) override val items: List<Item.Keyword> = emptyList(),
    ) : Section

    @Serializable
    data class Products(
        @Serializable(with = ProductList::class) override val items: List<Item.Product> = emptyList(),
    ) : Section

    @Serializable
    data class Unknown(
        @Serializable(with = UnknownList::class) override val items: List<Item.Unknown> = emptyList(),
    ) : Section
}

internal object CategoryList : LossyListSerializer<Item.Category>(Item.Category.serializer())
internal object KeywordList : LossyListSerializer<Item.Keyword>(Item.Keyword.serializer())
internal object ProductList : LossyListSerializer<Item.Product>(Item.Product.serializer())
internal object UnknownList : LossyListSerializer<Item.Unknown>(Item.Unknown.serializer())

/** Picks a section's kind by its `type`; an unknown type is read as [Section.Unknown]. */
object SectionSerializer : JsonContentPolymorphicSerializer<Section>(Section::class) {
    /**
     * Expects each section to be a JSON object; a missing or unrecognised type, such as "banners",
     * selects Unknown.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Section> =
        when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "categories" -> Section.Categories.serializer()
            "keywords" -> Section.Keywords.serializer()
            "products" -> Section.Products.serializer()
            else -> Section.Unknown.serializer()
        }
}
