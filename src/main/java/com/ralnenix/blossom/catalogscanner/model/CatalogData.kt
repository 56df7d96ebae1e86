/*
 * Bundles a catalog with a single catalog page in one serializable value.
 */
package com.ralnenix.blossom.catalogscanner.model

import kotlinx.serialization.Serializable

/**
 * Both fields are required and non-null.
 */
@Serializable
data class CatalogData(
    val catalog: Catalog,
    val catalogPage: CatalogPage
)
