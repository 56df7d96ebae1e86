/*
 * A Function2 that renders one of two catalog buttons with the same argument set: classId 0 calls
 * TertiaryButton, and any other value calls SecondaryButton. The constructor takes classId as its
 * last parameter, so callers choose the button with that number. The Composer is cast from the
 * first invoke argument, and every call returns Unit.
 */
package com.ralnenix.ogkit.ui.catalog.elements;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.KCallablesJvm;

public final class ButtonsKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int classId;
    public final CatalogScope scope;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String secondaryText;
    public final boolean enabled;
    public final TextStyle style;
    public final Shape shape;

    public ButtonsKt$$ExternalSyntheticLambda1(CatalogScope catalogScope, String str, Function0 function0, Modifier modifier, String str2, boolean z, TextStyle textStyle, Shape shape, int i, int i2) {
        // Only 0 is checked, so 1 or any other value falls through to SecondaryButton.
        this.classId = i2;
        this.scope = catalogScope;
        this.label = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.secondaryText = str2;
        this.enabled = z;
        this.style = textStyle;
        this.shape = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // Both branches pass the same constant through updateChangedFlags, so the flags do
                // not vary between instances.
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(196617);
                KCallablesJvm.TertiaryButton(this.scope, this.label, this.onClick, this.modifier, this.secondaryText, this.enabled, this.style, this.shape, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int updateChangedFlags2 = AnchoredGroupPath.updateChangedFlags(196617);
                KCallablesJvm.SecondaryButton(this.scope, this.label, this.onClick, this.modifier, this.secondaryText, this.enabled, this.style, this.shape, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
