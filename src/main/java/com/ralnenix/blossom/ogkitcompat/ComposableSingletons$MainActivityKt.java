/*
 * Holds a single composable lambda that is built once when the class loads and returned by the
 * getter. Every call site shares that one instance instead of allocating a new lambda.
 */
package com.ralnenix.blossom.ogkitcompat;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$MainActivityKt {
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();
    private static Function2 lambda$_1349164566 = new ComposableLambdaImpl(ComposableSingletons$MainActivityKt$1.INSTANCE, -1349164566, false);

    public static Function2 getLambda$_1349164566$app_release() {
        return lambda$_1349164566;
    }
}
