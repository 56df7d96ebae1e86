package com.ralnenix.blossom.search.ui

import kotlinx.serialization.Serializable

/** A suggestion or history entry of the search screen. */
@Serializable
sealed interface SearchItem {

    /** A category page of the shop. */
    @Serializable
    data class Category(val name: String, val parent: String, val url: String) : SearchItem

    /** A search term; [url] is null for a term that opens the shop's search page. */
    @Serializable
    data class Keyword(val label: String, val category: String, val url: String? = null) : SearchItem

    /** A product page of the shop. */
    @Serializable
    data class Product(
        val name: String,
        val brand: String,
        val price: Price?,
        val url: String,
        val imageUrl: String? = null,
    ) : SearchItem
}

/** A formatted price; a [discounted] one shows in the sale colour. */
@Serializable
data class Price(val value: String, val discounted: Boolean)
