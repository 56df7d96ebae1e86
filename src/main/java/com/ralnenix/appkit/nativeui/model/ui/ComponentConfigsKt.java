package com.ralnenix.appkit.nativeui.model.ui;

import com.ralnenix.appkit.tracking.ModuleKt$$ExternalSyntheticLambda0;

import io.ktor.network.tls.RenderKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonImpl;

public abstract class ComponentConfigsKt {
    /**
     * One shared Json instance, created once when the class loads from Json.Default and the
     * configuring lambda.
     */
    public static final JsonImpl jsonInstance = RenderKt.Json(Json.Default, new ModuleKt$$ExternalSyntheticLambda0(1));
}
