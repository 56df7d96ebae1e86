package com.ralnenix.ogkit.ui.catalog;

import com.ralnenix.ogkit.ui.UiKoinModuleContributor$$ExternalSyntheticLambda0;

import org.koin.core.module.Module;

public abstract class UiCatalogKoinModuleContributorKt {
    public static final Module uiCatalogKoinModule;

    static {
        UiKoinModuleContributor$$ExternalSyntheticLambda0 moduleContributor = new UiKoinModuleContributor$$ExternalSyntheticLambda0(24);
        Module module = new Module(false);
        // The module is filled before it is published, so no reader sees it before the contributor
        // has run.
        moduleContributor.invoke(module);
        uiCatalogKoinModule = module;
    }
}
