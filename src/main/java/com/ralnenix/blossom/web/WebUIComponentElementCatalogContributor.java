/*
 * Contributes web UI components to the element catalog, giving the base contributor the value 100
 * and an ImageGalleryKt$$ExternalSyntheticLambda0 built with argument 4.
 */
package com.ralnenix.blossom.web;

import com.ralnenix.ogkit.gallery.ImageGalleryKt$$ExternalSyntheticLambda0;
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

public final class WebUIComponentElementCatalogContributor extends ElementCatalogContributorImpl {
    public static final int $stable = ElementCatalogContributorImpl.$stable;

    public WebUIComponentElementCatalogContributor() {
        super(100, new ImageGalleryKt$$ExternalSyntheticLambda0(4));
    }
}
