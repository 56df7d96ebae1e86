/*
 * Product reviews screen model wrapping a component list; two screens are equal exactly when their
 * lists are equal, and the hash is the list's hash.
 */
package com.ralnenix.appkit.nativeui.model.ui;


import java.util.ArrayList;
import java.util.List;

public final class ProductReviewsScreen extends UiProjection {
    public final ArrayList components;

    public ProductReviewsScreen(ArrayList components) {
        this.components = components;
    }

    @Override // UiProjection
    public final List getComponents() {
        return this.components;
    }

    public final int hashCode() {
        return this.components.hashCode();
    }

    public final boolean equals(Object obj) {
        // A different UiProjection subclass with the same list is never equal, because of the
        // instanceof check.
        return this == obj || ((obj instanceof ProductReviewsScreen) && this.components.equals(((ProductReviewsScreen) obj).components));
    }

    public final String toString() {
        return "ProductReviewsScreen(components=" + this.components + ")";
    }
}
