package com.ralnenix.ogkit.ui.catalog;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.ui.theme.OGThemeKt$$ExternalSyntheticLambda0;

public abstract class CatalogScopeKt {
    public static final StaticProvidableCompositionLocal LocalCatalogScope;

    static {
        OGThemeKt$$ExternalSyntheticLambda0 defaultFactory = new OGThemeKt$$ExternalSyntheticLambda0(15);
        // The factory gives the value read when no provider for LocalCatalogScope sits above the
        // caller.
        LocalCatalogScope = new StaticProvidableCompositionLocal(defaultFactory);
    }
}
