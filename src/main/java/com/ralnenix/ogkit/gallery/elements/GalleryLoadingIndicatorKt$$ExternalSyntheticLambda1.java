/*
 * Holds a catalog scope, a long and a modifier so that invoke with a Composer re-runs
 * RenderKt.GalleryLoadingIndicator_3IgeMak with them.
 */
package com.ralnenix.ogkit.gallery.elements;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnenix.ogkit.ui.catalog.CatalogScope;

import io.ktor.network.tls.RenderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalleryLoadingIndicatorKt$$ExternalSyntheticLambda1 implements Function2 {
    public final CatalogScope f$0;
    public final Modifier f$2;
    /**
     * Passed as the second argument even though it is declared after f$2.
     */
    public final long f$1;

    public GalleryLoadingIndicatorKt$$ExternalSyntheticLambda1(CatalogScope catalogScope, long j, Modifier modifier, int i) {
        this.f$0 = catalogScope;
        this.f$1 = j;
        this.f$2 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags come from the constant 9, so every invoke passes the same updateChangedFlags
        // result.
        int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(9);
        RenderKt.GalleryLoadingIndicator_3IgeMak(this.f$0, this.f$1, this.f$2, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
