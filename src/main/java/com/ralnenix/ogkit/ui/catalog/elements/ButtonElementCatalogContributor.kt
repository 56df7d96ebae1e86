package com.ralnenix.ogkit.ui.catalog.elements

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/** Registers the primary, secondary and tertiary buttons. */
internal class ButtonElementCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)

/** Registers the switch. */
internal class SwitchElementCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)
