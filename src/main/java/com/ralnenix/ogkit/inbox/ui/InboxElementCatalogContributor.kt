package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/** Registers the elements of the inbox's screens. */
internal class InboxElementCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)
