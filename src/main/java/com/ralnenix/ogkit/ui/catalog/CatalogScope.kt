package com.ralnenix.ogkit.ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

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

/**
 * The scope that screens draw their elements through. The factory gives the value read when no provider
 * for LocalCatalogScope sits above the caller: there is no catalog then, so it throws.
 */
public val LocalCatalogScope: ProvidableCompositionLocal<CatalogScope> = staticCompositionLocalOf {
    error("CompositionLocal CatalogScope not present")
}
