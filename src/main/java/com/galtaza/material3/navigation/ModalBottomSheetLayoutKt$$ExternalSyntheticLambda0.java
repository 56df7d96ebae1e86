/*
 * Wraps one call to ModalBottomSheetLayout_wJDFFp8 in a Function2 so Compose can call it again
 * later with a new composer. The constructor stores the navigator, modifier, shape, container
 * color, drag handle and content lambda. invoke hands the navigator, container color, drag handle
 * and content lambda to that call.
 */
package com.galtaza.material3.navigation;

import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.KCallablesJvm;

public final class ModalBottomSheetLayoutKt$$ExternalSyntheticLambda0
        implements Function2 {
    public final /* synthetic */ BottomSheetNavigator f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ Shape f$3;
    public final /* synthetic */ long f$4;
    public final /* synthetic */ Function2 f$8;
    public final /* synthetic */ ComposableLambdaImpl f$11;

    public /* synthetic */ ModalBottomSheetLayoutKt$$ExternalSyntheticLambda0(
            BottomSheetNavigator bottomSheetNavigator,
            Modifier modifier,
            float sheetMaxWidth,
            Shape shape,
            long containerColor,
            long contentColor,
            float tonalElevation,
            long scrimColor,
            Function2 dragHandle,
            ModalBottomSheetProperties modalBottomSheetProperties,
            ComposableLambdaImpl composableLambdaImpl,
            int changed) {
        this.f$0 = bottomSheetNavigator;
        this.f$1 = modifier;
        this.f$3 = shape;
        this.f$4 = containerColor;
        this.f$8 = dragHandle;
        this.f$11 = composableLambdaImpl;
    }

    /**
     * The second argument is ignored: the changed flags passed on come from updateChangedFlags
     * applied to a fixed constant. The result is Unit because Function2 must return an object.
     */
    public final Object invoke(Object composer, Object changed) {
        KCallablesJvm.ModalBottomSheetLayout_wJDFFp8(
                this.f$0,
                this.f$4,
                this.f$8,
                this.f$11,
                (Composer) composer,
                AnchoredGroupPath.updateChangedFlags(100663305));
        return Unit.INSTANCE;
    }
}
