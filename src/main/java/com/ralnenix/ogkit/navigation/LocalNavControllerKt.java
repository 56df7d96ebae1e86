package com.ralnenix.ogkit.navigation;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.gallery.GalleryRoute$$ExternalSyntheticLambda0;

public abstract class LocalNavControllerKt {
    public static final StaticProvidableCompositionLocal LocalNavController;
    public static final StaticProvidableCompositionLocal SafeLocalNavController;

    static {
        // Static locals recompose the whole subtree below a provider when its value changes, so
        // provide stable values.
        LocalNavController = new StaticProvidableCompositionLocal(new GalleryRoute$$ExternalSyntheticLambda0(27));
        SafeLocalNavController = new StaticProvidableCompositionLocal(new GalleryRoute$$ExternalSyntheticLambda0(28));
    }
}
