/*
 * A Function2 that holds the arguments for one of two composables, chosen by classId. The first
 * constructor sets 0, and invoke calls Switch with a catalog scope and a Function1 change
 * callback. The second sets 1, and invoke calls PagerArrows with two Function0 callbacks. Fields
 * typed Object or Function are shared between the cases and cast back in invoke. The Composer
 * comes from the first argument, and Unit is returned.
 */
package com.ralnenix.ogkit.ui.catalog.elements;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnenix.blossom.ui.components.controls.PagerArrowsKt;
import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.UStringsKt;

public final class SwitchKt$$ExternalSyntheticLambda0 implements Function2 {
    public final int classId;
    /**
     * Holds a CatalogScope when classId is 0 and the first Function0 when it is 1. In the same
     * way, onChangeOrNext holds a Function1 or the second Function0.
     */
    public final Object scopeOrPrevious;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function onChangeOrNext;
    public final boolean selected;
    public final int flags;

    public SwitchKt$$ExternalSyntheticLambda0(CatalogScope catalogScope, Modifier modifier, boolean z, Function1 function1, boolean z2, int i) {
        this.classId = 0;
        this.scopeOrPrevious = catalogScope;
        this.modifier = modifier;
        this.enabled = z;
        this.onChangeOrNext = function1;
        this.selected = z2;
        this.flags = i;
    }

    public SwitchKt$$ExternalSyntheticLambda0(boolean z, boolean z2, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.classId = 1;
        this.enabled = z;
        // In this case, enabled and selected hold the two leading booleans that PagerArrows
        // receives as its first two arguments.
        this.selected = z2;
        this.scopeOrPrevious = function0;
        this.onChangeOrNext = function02;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // The flags are ORed with 1 before updateChangedFlags, so stored flags of 4 become
                // 5.
                UStringsKt.Switch((CatalogScope) this.scopeOrPrevious, this.modifier, this.enabled, (Function1) this.onChangeOrNext, this.selected, composer, AnchoredGroupPath.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int i = this.flags;
                PagerArrowsKt.PagerArrows(this.enabled, this.selected, (Function0) this.scopeOrPrevious, (Function0) this.onChangeOrNext, this.modifier, composer2, AnchoredGroupPath.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
