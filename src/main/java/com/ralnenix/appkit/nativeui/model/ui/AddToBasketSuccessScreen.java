/*
 * Screen model holding an ordered component list for the add-to-basket success view; equality,
 * hash and text form depend only on that list.
 */
package com.ralnenix.appkit.nativeui.model.ui;


import java.util.ArrayList;
import java.util.List;

public final class AddToBasketSuccessScreen extends UiProjection {
    public final ArrayList components;

    public AddToBasketSuccessScreen(ArrayList components) {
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
        return this == obj || ((obj instanceof AddToBasketSuccessScreen) && this.components.equals(((AddToBasketSuccessScreen) obj).components));
    }

    public final String toString() {
        return "AddToBasketSuccessScreen(components=" + this.components + ")";
    }
}
