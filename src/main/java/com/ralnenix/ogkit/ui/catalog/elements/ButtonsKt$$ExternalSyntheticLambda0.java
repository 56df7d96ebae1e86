/*
 * One Function2 class serves two composable calls, chosen by the classId that each constructor
 * sets. The first constructor stores catalog button arguments, and invoke passes them to
 * PrimaryButton. The second stores recommendation carousel arguments, and invoke passes them to
 * RecommendationsCarousel. Several fields are shared between the two cases, so their runtime type
 * depends on classId, and invoke casts them back before the call. The Composer comes from the
 * first invoke argument, and the result is always Unit.
 */
package com.ralnenix.ogkit.ui.catalog.elements;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.ralnenix.appkit.nativeui.model.ui.ProductRecommendations$Content;
import com.ralnenix.blossom.productdetail.productdetailpage.ui.components.ProductRecommendationsKt;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.KCallablesJvm;

public final class ButtonsKt$$ExternalSyntheticLambda0 implements Function2 {
    /**
     * 0 selects PrimaryButton and any other value selects the carousel; the constructors only ever
     * set 0 or 1.
     */
    public final int classId;
    public final Object scopeOrContent;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String secondaryText;
    public final boolean enabled;
    /**
     * Holds a TextStyle when classId is 0 and a Function1 when it is 1. In the same way,
     * scopeOrContent holds a CatalogScope or a ProductRecommendations$Content, and
     * shapeOrItemContent holds a Shape or a Function2.
     */
    public final Object styleOrOnSelect;
    public final Object shapeOrItemContent;
    public final int flags;

    public ButtonsKt$$ExternalSyntheticLambda0(CatalogScope catalogScope, String str, Function0 function0, Modifier modifier, String str2, boolean z, TextStyle textStyle, Shape shape, int i) {
        this.classId = 0;
        this.scopeOrContent = catalogScope;
        this.label = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.secondaryText = str2;
        this.enabled = z;
        this.styleOrOnSelect = textStyle;
        this.shapeOrItemContent = shape;
        this.flags = i;
    }

    public ButtonsKt$$ExternalSyntheticLambda0(String str, ProductRecommendations$Content productRecommendations$Content, String str2, Function1 function1, Function2 function2, Modifier modifier, boolean z, Function0 function0, int i) {
        this.classId = 1;
        this.label = str;
        this.scopeOrContent = productRecommendations$Content;
        this.secondaryText = str2;
        this.styleOrOnSelect = function1;
        this.shapeOrItemContent = function2;
        this.modifier = modifier;
        this.enabled = z;
        this.onClick = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int i = this.flags;
                // The lowest bit of the stored flags is forced on before updateChangedFlags, so
                // stored flags of 6 become 7 and 1 stays 1.
                KCallablesJvm.PrimaryButton((CatalogScope) this.scopeOrContent, this.label, this.onClick, this.modifier, this.secondaryText, this.enabled, (TextStyle) this.styleOrOnSelect, (Shape) this.shapeOrItemContent, composer, AnchoredGroupPath.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int i2 = this.flags;
                String str = this.label;
                String str2 = this.secondaryText;
                boolean z = this.enabled;
                Function0 function0 = this.onClick;
                // Arguments go out in the order the second constructor received them, and the
                // casts recover the types stored in the shared Object fields.
                ProductRecommendationsKt.RecommendationsCarousel(str, (ProductRecommendations$Content) this.scopeOrContent, str2, (Function1) this.styleOrOnSelect, (Function2) this.shapeOrItemContent, this.modifier, z, function0, composer2, AnchoredGroupPath.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
