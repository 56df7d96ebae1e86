/*
 * When the class is first initialised, it builds one static ComposableLambdaImpl. It wraps the
 * shared singleton whose classId is 1 and passes the number that also ends the field name.
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$FullScreenDialogKt {
    public static final ComposableLambdaImpl lambda$578973356;

    static {
        ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1 content = ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1.INSTANCE$1;
        lambda$578973356 = new ComposableLambdaImpl(content, 578973356, false);
    }
}
