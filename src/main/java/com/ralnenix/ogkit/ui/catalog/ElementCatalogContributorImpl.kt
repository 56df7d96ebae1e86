package com.ralnenix.ogkit.ui.catalog

/** Base contributor that runs a registration block against a [MutableElementCatalog]. */
internal abstract class ElementCatalogContributorImpl(
    override val priority: Int,
    private val block: (MutableElementCatalog) -> Unit,
) : ElementCatalogContributor {

    /**
     * Convenience constructor for subclasses that use priority 0.
     *
     * @param block Registration block invoked with the [MutableElementCatalog].
     */
    constructor(block: (MutableElementCatalog) -> Unit) : this(0, block)

    /**
     * Each call runs the block again on the given catalog. Nothing here records a previous run,
     * and priority is not read.
     */
    override fun contributeInto(mutableElementCatalog: MutableElementCatalog) {
        block(mutableElementCatalog)
    }
}
