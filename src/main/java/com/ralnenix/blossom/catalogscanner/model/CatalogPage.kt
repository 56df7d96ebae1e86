/*
 * Serializable record of one catalog page, holding its products and an optional video.
 */
package com.ralnenix.blossom.catalogscanner.model

import kotlinx.serialization.Serializable

@Serializable
data class CatalogPage(
    val pageId: String,
    val index: Int,
    val pageName: String,
    val products: List<Product>,
    val video: VideoProduct?
)
