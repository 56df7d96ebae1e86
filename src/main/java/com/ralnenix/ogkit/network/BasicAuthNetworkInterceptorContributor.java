package com.ralnenix.ogkit.network;

import com.ralnenix.blossom.storefinder.data.StoreApiInterceptor$$ExternalSyntheticLambda0;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

import okhttp3.Interceptor;

/**
 * Supplies one OkHttp interceptor built from the two configuration flows. getInterceptor always
 * returns that same instance.
 */
public final class BasicAuthNetworkInterceptorContributor implements NetworkInterceptorContributor {
    public final ReadonlyStateFlow basicAuthFeatureConfigurationFlow;
    public final ReadonlyStateFlow baseUrlFeatureConfiguration;
    public final StoreApiInterceptor$$ExternalSyntheticLambda0 interceptor;

    public BasicAuthNetworkInterceptorContributor(ReadonlyStateFlow basicAuthFeatureConfigurationFlow, ReadonlyStateFlow baseUrlFeatureConfiguration) {
        this.basicAuthFeatureConfigurationFlow = basicAuthFeatureConfigurationFlow;
        this.baseUrlFeatureConfiguration = baseUrlFeatureConfiguration;
        // This is created last, so both flow fields are already assigned when this object is
        // handed to the interceptor.
        this.interceptor = new StoreApiInterceptor$$ExternalSyntheticLambda0(this, 8);
    }

    @Override
    public final Interceptor getInterceptor() {
        return this.interceptor;
    }
}
