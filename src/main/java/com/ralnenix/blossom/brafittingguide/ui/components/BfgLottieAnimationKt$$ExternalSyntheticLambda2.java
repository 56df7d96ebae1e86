/*
 * Composable callback that calls Strings.BfgLottieAnimation again with the captured int and the
 * current composer.
 */
package com.ralnenix.blossom.brafittingguide.ui.components;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;

import com.google.common.base.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BfgLottieAnimationKt$$ExternalSyntheticLambda2 implements Function2 {
    public final int f$0;

    /**
     * Only the first argument is stored; the second is dropped.
     */
    public BfgLottieAnimationKt$$ExternalSyntheticLambda2(int capturedValue, int ignored) {
        this.f$0 = capturedValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The incoming changedArg is ignored. Changed flags are instead derived from 1 through
        // updateChangedFlags.
        Strings.BfgLottieAnimation(this.f$0, composer, AnchoredGroupPath.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
