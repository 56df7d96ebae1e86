package com.ralnenix.ogkit.onboarding

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

/** Registers the elements of the onboarding screen. */
internal class OnboardingElementCatalogContributor(block: (MutableElementCatalog) -> Unit) :
    ElementCatalogContributorImpl(block)
