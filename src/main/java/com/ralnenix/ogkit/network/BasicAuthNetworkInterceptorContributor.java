/*
 * Adds HTTP basic credentials to outgoing requests through an OkHttp interceptor, reading the
 * basic-auth settings and the web base URL from their state flows each time a request passes
 * through. Because both values are read per request, a change to either flow affects the next
 * request without rebuilding the interceptor.
 */
package com.ralnenix.ogkit.network;

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration;
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration;

import kotlinx.coroutines.flow.StateFlow;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public final class BasicAuthNetworkInterceptorContributor implements NetworkInterceptorContributor {
    public final StateFlow<BasicAuthFeatureConfiguration> basicAuthFeatureConfigurationFlow;
    public final StateFlow<BaseUrlFeatureConfiguration> baseUrlFeatureConfiguration;
    public final Interceptor interceptor;

    public BasicAuthNetworkInterceptorContributor(StateFlow<BasicAuthFeatureConfiguration> basicAuthFeatureConfigurationFlow, StateFlow<BaseUrlFeatureConfiguration> baseUrlFeatureConfiguration) {
        this.basicAuthFeatureConfigurationFlow = basicAuthFeatureConfigurationFlow;
        this.baseUrlFeatureConfiguration = baseUrlFeatureConfiguration;
        // This is created last, so both flow fields are already assigned when this object is
        // handed to the interceptor. While basic auth is enabled, requests to the shop's host
        // carry its credentials; other hosts never see them.
        this.interceptor = chain -> {
            Request request = chain.request();
            BasicAuthFeatureConfiguration basicAuth = this.basicAuthFeatureConfigurationFlow.getValue();
            // A web URL that OkHttp cannot parse yields null, and the check below then sends the
            // request unchanged.
            HttpUrl shop = HttpUrl.parse(this.baseUrlFeatureConfiguration.getValue().getWeb());
            // The host comparison is exact and ignores scheme, port and path, so a subdomain of
            // the base host gets no credentials.
            if (!basicAuth.isEnabled() || shop == null || !shop.host().equals(request.url().host())) {
                return chain.proceed(request);
            }
            // header() replaces any Authorization value already on the request rather than adding
            // a second one.
            return chain.proceed(request.newBuilder()
                    .header("Authorization", Credentials.basic(basicAuth.getUser(), basicAuth.getPassword()))
                    .build());
        };
    }

    @Override
    public final Interceptor getInterceptor() {
        return this.interceptor;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
