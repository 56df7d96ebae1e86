/*
 * Builds the native UI Koin module once, at class load, by creating an empty module and letting a
 * lambda register its definitions into it.
 */
package com.ralnenix.appkit.nativeui;

import com.ralnenix.appkit.base.JsonKt$$ExternalSyntheticLambda0;

public abstract class ModuleKt {
    public static final org.koin.core.module.Module nativeModule;

    static {
        JsonKt$$ExternalSyntheticLambda0 lambda = new JsonKt$$ExternalSyntheticLambda0(13);
        org.koin.core.module.Module module = new org.koin.core.module.Module(false);
        lambda.invoke(module);
        nativeModule = module;
    }
}
