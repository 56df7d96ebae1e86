package com.ralnenix.ogkit.ui.compose;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.ui.theme.OGThemeKt$$ExternalSyntheticLambda0;

public abstract class LocalArgumentsKt {
    public static final StaticProvidableCompositionLocal LocalArguments;

    static {
        OGThemeKt$$ExternalSyntheticLambda0 defaultFactory = new OGThemeKt$$ExternalSyntheticLambda0(18);
        // Composables that read LocalArguments with no provider above them get the value this
        // factory returns.
        LocalArguments = new StaticProvidableCompositionLocal(defaultFactory);
    }
}
