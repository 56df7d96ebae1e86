package com.ralnenix.ogkit.navigation;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.gallery.GalleryRoute$$ExternalSyntheticLambda0;
import com.ralnenix.ogkit.ui.theme.OGThemeKt$$ExternalSyntheticLambda0;

public abstract class TabContextKt {
    public static final StaticProvidableCompositionLocal LocalTabContext;
    public static final StaticProvidableCompositionLocal SafeLocalTabContext;

    static {
        // Static locals recompose everything below a provider on change, so keep provided tab
        // contexts stable.
        LocalTabContext = new StaticProvidableCompositionLocal(new GalleryRoute$$ExternalSyntheticLambda0(29));
        // The default factory comes from a different lambda class than LocalTabContext's.
        SafeLocalTabContext = new StaticProvidableCompositionLocal(new OGThemeKt$$ExternalSyntheticLambda0(1));
    }
}
