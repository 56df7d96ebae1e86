package com.ralnenix.ogkit.base.util;

import com.ralnenix.ogkit.gallery.ImageGalleryKt$$ExternalSyntheticLambda0;

import io.ktor.network.tls.RenderKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonImpl;

public abstract class SerializationKt {
    public static final JsonImpl lenientJson;

    static {
        // Created once at class load on top of Json.Default and shared by all callers.
        lenientJson = RenderKt.Json(Json.Default, new ImageGalleryKt$$ExternalSyntheticLambda0(12));
        RenderKt.Json(lenientJson, new ImageGalleryKt$$ExternalSyntheticLambda0(13));
    }
}
