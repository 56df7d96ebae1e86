/*
 * Contributes SunshineUIComponentRegistration.INSTANCE to the element catalog through the base
 * contributor, which also receives the fixed value 100.
 */
package com.ralnenix.blossom.ui.components;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

public final class SunshineUIComponentElementCatalogContributor extends ElementCatalogContributorImpl {
    public static final int $stable = ElementCatalogContributorImpl.$stable;

    public SunshineUIComponentElementCatalogContributor() {
        super(100, SunshineUIComponentRegistration.INSTANCE);
    }
}
