/*
 * Adds the catalog API key as an x-api-key header to requests whose URL equals the configured
 * catalog endpoint or starts with the configured images endpoint, and sends every other request on
 * unchanged. The configuration is read from the state flow on each request, so endpoint changes
 * apply at once.
 */
package com.ralnenix.blossom.catalogscanner.data.datasource

import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafe.TokenKey
import com.ralnenix.blossom.catalogscanner.CatalogScannerFeatureConfiguration
import com.ralnenix.ogkit.network.NetworkInterceptorContributor

import kotlinx.coroutines.flow.StateFlow

import okhttp3.Interceptor
import okhttp3.Request

import timber.log.Timber

internal class CatalogRequestInterceptor(
    private val catalogScannerConfig: StateFlow<CatalogScannerFeatureConfiguration>,
    private val tokenSafe: TokenSafe,
) : NetworkInterceptorContributor {
    override val priority: Int = -1

    // Adds the catalog API key to requests for the catalog and image endpoints only.
    override val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        val config = catalogScannerConfig.value
        // The catalog URL must match exactly, query string included, while any URL under the
        // images endpoint matches by prefix.
        if (request.url.toString().let { url -> url != config.catalogEndpoint && !url.startsWith(config.imagesEndpoint) }) {
            return@Interceptor chain.proceed(request)
        }
        // Without a stored token the rebuilt request goes out with no key; an existing x-api-key
        // header is replaced, not duplicated.
        tokenSafe.getToken(TokenKey.RETRIEVAL_CATALOG_AUTH)?.let { token ->
            if (request.headers["x-api-key"] != null) Timber.w("overriding x-api-key header for service navigation")
            builder.header("x-api-key", token)
        }

        val newRequest: Request = builder.build()
        chain.proceed(newRequest)
    }
}
