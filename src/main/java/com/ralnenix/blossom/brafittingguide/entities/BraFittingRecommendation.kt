package com.ralnenix.blossom.brafittingguide.entities

import kotlinx.serialization.Serializable

/** The bra-fitting API's answer for a selection: the size to take and the products that fit it. */
@Serializable
data class BraFittingRecommendation(
    val size: String,
    val underbustSize: String? = null,
    val cupSize: String? = null,
    val strap: String? = null,
    val products: List<Product> = emptyList(),
    val matchingProductsUrl: String? = null,
) {
    @Serializable
    data class Product(val name: String, val url: String, val imageUrl: String? = null)
}
