/*
 * A Function2 with three static instances that differ only in classId, and every case has the same
 * body. Each reads the second argument as a Number. When its low two bits equal 2 and the
 * Composer, cast to ComposerImpl, reports skipping, it calls skipToGroupEnd; otherwise it does
 * nothing. Every call returns Unit, so these instances emit no content of their own.
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1 implements Function2 {
    public final int classId;
    /**
     * The holder classes in this package wrap these three instances in ComposableLambdaImpl
     * values.
     */
    public static final ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1 INSTANCE = new ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1(0);
    public static final ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1 INSTANCE$1 = new ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1(1);
    public static final ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1 INSTANCE$2 = new ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1(2);

    public ComposableSingletons$OGKitScaffoldKt$lambda$214072330$1(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                // For example, 2 or 6 masks to 2 and may skip, while 0, 1 and 3 mask to other
                // values and return at once.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    // The cast expects the Composer passed in to be a ComposerImpl; any other
                    // implementation would throw ClassCastException.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) ((Composer) obj);
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
