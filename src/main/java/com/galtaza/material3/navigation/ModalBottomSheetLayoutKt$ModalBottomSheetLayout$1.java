/*
 * Returns the bottom sheet's default window insets from BottomSheetDefaults through one shared,
 * stateless function instance.
 */
package com.galtaza.material3.navigation;

import androidx.compose.foundation.layout.LimitInsets;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function2;

public final class ModalBottomSheetLayoutKt$ModalBottomSheetLayout$1
        implements Function2 {
    public static final ModalBottomSheetLayoutKt$ModalBottomSheetLayout$1 INSTANCE = new ModalBottomSheetLayoutKt$ModalBottomSheetLayout$1();

    public final Object invoke(Object composerObject, Object changed) {
        BottomSheetDefaults bottomSheetDefaults = BottomSheetDefaults.INSTANCE;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The replaceable group opened here is closed by end(false) before returning, which keeps
        // the composer's groups balanced. The changed argument is unboxed but does not affect the
        // result.
        composerImpl.startReplaceGroup(-757275375);
        LimitInsets windowInsets = BottomSheetDefaults.getWindowInsets(composerImpl);
        composerImpl.end(false);
        return windowInsets;
    }
}
