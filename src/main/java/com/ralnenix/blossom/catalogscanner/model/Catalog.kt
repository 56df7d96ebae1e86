package com.ralnenix.blossom.catalogscanner.model

import kotlinx.serialization.Serializable

/**
 * data class representing a catalog including a list of catalog pages and an id to
 * identify the catalog
 */
@Serializable
data class Catalog(
    val catalogId: String,
    val name: String,
    val pages: List<CatalogPage>,
    val imagePreviewUrl:String?
) {
    /**
     * Returns the CatalogPage that belongs to this pageId. It is assumed that to a given pageId there is at most one CatalogPage (they are unique)
     */
    fun getCatalogPage(pageId: String): CatalogPage? {
        // Returns null when pages is empty or no page matches; if duplicate ids exist anyway, the
        // earliest in list order wins.
        return pages.firstOrNull { it.pageId == pageId }
    }
}
