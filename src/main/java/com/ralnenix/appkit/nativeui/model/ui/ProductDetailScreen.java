/*
 * Product detail screen model pairing a screen id with its component list; both fields take part
 * in equality, hashing and the text form.
 */
package com.ralnenix.appkit.nativeui.model.ui;


import java.util.ArrayList;
import java.util.List;

public final class ProductDetailScreen extends UiProjection {
    public final String screenId;
    public final ArrayList components;

    /**
     * screenId must be non-null, since hashCode and equals call methods on it without a check.
     */
    public ProductDetailScreen(ArrayList components, String screenId) {
        this.screenId = screenId;
        this.components = components;
    }

    @Override // UiProjection
    public final List getComponents() {
        return this.components;
    }

    public final int hashCode() {
        // Combines as 31 times hash(screenId) plus hash(components); for example, hashes 2 and 5
        // give 62 + 5 = 67.
        return this.components.hashCode() + (this.screenId.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        ProductDetailScreen productDetailScreen;
        return this == obj || ((obj instanceof ProductDetailScreen) && this.screenId.equals((productDetailScreen = (ProductDetailScreen) obj).screenId) && this.components.equals(productDetailScreen.components));
    }

    public final String toString() {
        return "ProductDetailScreen(screenId=" + this.screenId + ", components=" + this.components + ")";
    }
}
