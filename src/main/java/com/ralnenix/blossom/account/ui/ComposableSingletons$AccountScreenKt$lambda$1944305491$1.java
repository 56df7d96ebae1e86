/*
 * Draws the floating detective button as a single shared composable body. When the changed flags
 * mark the input as unchanged and the composer may skip, it jumps to the group end instead.
 */
package com.ralnenix.blossom.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import coil3.util.UtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AccountScreenKt$lambda$1944305491$1 implements Function2 {
    public static final ComposableSingletons$AccountScreenKt$lambda$1944305491$1 INSTANCE = new ComposableSingletons$AccountScreenKt$lambda$1944305491$1();

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits equal 2 only when nothing changed: a mask of 6 gives 6 & 3 = 2, so the
        // body may skip, while 7 gives 3 and always draws.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        UtilsKt.FloatingDetectiveButton(0, composer);
        return Unit.INSTANCE;
    }
}
