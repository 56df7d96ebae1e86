/*
 * Holds one composable lambda wrapping the detective-button body under key 1944305491. It is
 * created once at class load, and the getter hands every caller that same instance.
 */
package com.ralnenix.blossom.account.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$AccountScreenKt {
    public static final ComposableSingletons$AccountScreenKt INSTANCE = new ComposableSingletons$AccountScreenKt();
    private static Function2 accountScreenLambda = new ComposableLambdaImpl(ComposableSingletons$AccountScreenKt$lambda$1944305491$1.INSTANCE, 1944305491, false);

    public static Function2 getLambda$1944305491$account_release() {
        return accountScreenLambda;
    }
}
