/*
 * At class initialisation, creates three static ComposableLambdaImpl values, each wrapping a
 * shared Function2 singleton together with the number from its field name. The negative number
 * keeps its sign, while the field name spells it with underscores.
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$OGKitScaffoldKt {
    public static final ComposableLambdaImpl _lambda$_899870994;
    public static final ComposableLambdaImpl lambda$214072330;
    public static final ComposableLambdaImpl lambda$807108823;

    static {
        ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1 negative = ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1.INSTANCE$2;
        _lambda$_899870994 = new ComposableLambdaImpl(negative, -899870994, false);
        ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1 scaffold = ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1.INSTANCE;
        lambda$214072330 = new ComposableLambdaImpl(scaffold, 214072330, false);
        // Unlike the other two, this value wraps an instance from LargeScreenKt$drawSideLines$1.
        LargeScreenKt$drawSideLines$1 drawSideLines = LargeScreenKt$drawSideLines$1.INSTANCE$1;
        lambda$807108823 = new ComposableLambdaImpl(drawSideLines, 807108823, false);
    }
}
