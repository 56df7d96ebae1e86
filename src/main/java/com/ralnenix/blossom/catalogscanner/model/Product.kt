/*
 * Serializable record of one product with its page URL, title, description, main image and variant
 * preview image URLs.
 */
package com.ralnenix.blossom.catalogscanner.model

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val url: String,
    val title: String,
    val imageUrl: String,
    val description: String,
    val variantPreviewImageUrls: List<String>
)
