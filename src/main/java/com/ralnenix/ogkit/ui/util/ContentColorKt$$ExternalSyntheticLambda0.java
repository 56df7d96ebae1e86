/*
 * Runs one of three composable calls from a single Function2 class, chosen by the classId fixed at
 * construction. Each case passes the stored long color, the stored object cast to the type its
 * target takes, the composer, and flags from updateChangedFlags(1). The changed argument is not
 * read.
 */
package com.ralnenix.ogkit.ui.util;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import io.ktor.network.tls.RenderKt;
import io.ktor.util.CharsetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentColorKt$$ExternalSyntheticLambda0
        implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ long f$0;
    /**
     * Must hold a ComposableLambdaImpl when classId is 0 or 1 and a Modifier otherwise, or the
     * cast in invoke throws ClassCastException.
     */
    public final /* synthetic */ Object f$1;

    public /* synthetic */ ContentColorKt$$ExternalSyntheticLambda0(
            long color, Object argument, int unused, int classId) {
        this.$r8$classId = classId;
        this.f$0 = color;
        this.f$1 = argument;
    }

    public final Object invoke(Object composer, Object changed) {
        switch (this.$r8$classId) {
            case 0:
                CharsetKt.asContentColorFor_Iv8Zu3U(
                        this.f$0,
                        (ComposableLambdaImpl) this.f$1,
                        (Composer) composer,
                        AnchoredGroupPath.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                CharsetKt.WithContentColor_Iv8Zu3U(
                        this.f$0,
                        (ComposableLambdaImpl) this.f$1,
                        (Composer) composer,
                        AnchoredGroupPath.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Every classId other than 0 and 1 reaches this branch, negative values included.
            default:
                RenderKt.DefaultGalleryLoadingIndicator_Iv8Zu3U(
                        this.f$0,
                        (Modifier) this.f$1,
                        (Composer) composer,
                        AnchoredGroupPath.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
