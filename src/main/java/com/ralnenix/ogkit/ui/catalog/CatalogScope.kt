package com.ralnenix.ogkit.ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

@Stable
public class CatalogScope(internal val catalog: MutableElementCatalog) {

    @Composable
    public fun retrieve(spec: ComposableSpec, id: String? = null) {
        // Passing this scope lets the catalog pick the implementation registered after the one
        // owning it.
        catalog.retrieve(this, spec, id)
    }

    override fun toString(): String =
        "${CatalogScope::class.simpleName}(${listOfNotNull(null, hashCode()).joinToString(", ")})"
}
