package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/** Registers the elements of the update screen. */
internal class AppUpdateElementCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)
