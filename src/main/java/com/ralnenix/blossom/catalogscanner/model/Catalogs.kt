/*
 * Serializable root of the catalog list, with a lookup that pairs a page id with the first catalog
 * that contains it.
 */
package com.ralnenix.blossom.catalogscanner.model

import kotlinx.serialization.Serializable

@Serializable
data class Catalogs(
    val imagesDatabaseUrl: String,
    val catalogs: List<Catalog>
) {
    fun findCatalogPage(pageId: String): CatalogData? {
        for (catalog in catalogs) {
            val catalogPage = catalog.getCatalogPage(pageId)
            if (catalogPage != null) {
                return CatalogData(catalog, catalogPage)
            }
        }

        // Null when no catalog holds the page or the list is empty.
        return null
    }
}
