/*
 * Builds one Ktor HttpClient per instance, at construction, with a custom client plugin named
 * "Cookies" whose body captures the given config provider, and then adds the default request and
 * response transformers.
 */
package com.ralnenix.appkit.nativeui.api.lascana;

import coil3.disk.DiskLruCache$$ExternalSyntheticLambda0;

import com.ralnenix.appkit.nativeui.config.OGNativeConfigProvider;
import com.ralnenix.blossom.ogkitcompat.main.Main$$ExternalSyntheticLambda0;
import com.ralnenix.ogkit.push.ui.composable.PrePushOptInKt$$ExternalSyntheticLambda0;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.plugins.DefaultTransformKt;
import io.ktor.network.tls.RenderKt;
import io.ktor.network.util.UtilsKt;

import java.util.List;

public final class LascanaHttpClientProviderImpl {
    public final HttpClient httpClient;

    public LascanaHttpClientProviderImpl(OGNativeConfigProvider oGNativeConfigProvider) {
        DiskLruCache$$ExternalSyntheticLambda0 lambda = new DiskLruCache$$ExternalSyntheticLambda0(4, oGNativeConfigProvider);
        // createClientPlugin takes the name, a factory for the plugin configuration, and the body;
        // only the body captures oGNativeConfigProvider.
        final List list = RenderKt.listOf(UtilsKt.createClientPlugin("Cookies", new Main$$ExternalSyntheticLambda0(13), lambda));
        HttpClient httpClient = HttpClientJvmKt.HttpClient(new PrePushOptInKt$$ExternalSyntheticLambda0(1, list));
        // Runs after the client exists because it is applied to the built client's pipelines
        // rather than through the configuration block.
        DefaultTransformKt.defaultTransformers(httpClient);
        this.httpClient = httpClient;
    }
}
