package com.ralnenix.ogkit.ui.catalog

/**
 * Registers element implementations in a [MutableElementCatalog]. Contributors run in ascending [priority],
 * so one of a higher priority registers later and is found first.
 */
public interface ElementCatalogContributor : Comparable<ElementCatalogContributor> {

    public val priority: Int

    public fun contributeInto(mutableElementCatalog: MutableElementCatalog)

    override fun compareTo(other: ElementCatalogContributor): Int = priority.compareTo(other.priority)
}
