package com.ralnenix.blossom.search.repository.data.suggestions.model

import kotlinx.serialization.Serializable

/** An entry of the suggestion API's answer. */
@Serializable
sealed interface Item {

    @Serializable
    data class Category(val name: String, val parent: String = "", val url: String) : Item

    @Serializable
    data class Keyword(val label: String, val category: String = "", val url: String? = null) : Item

    /** [oldPrice] is set while the product is discounted. */
    @Serializable
    data class Product(
        val name: String,
        val brand: String = "",
        val price: Double? = null,
        val oldPrice: Double? = null,
        val url: String,
        val imageUrl: String? = null,
    ) : Item

    /** An entry of a section type that the app does not know. */
    @Serializable
    data object Unknown : Item
}
