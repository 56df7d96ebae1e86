/*
 * Adds the image database API key as an x-api-key header to any request whose URL ends in .imgDb,
 * and sends other requests on unchanged. An existing x-api-key header is replaced, with a warning
 * logged.
 */
package com.ralnenix.blossom.catalogscanner.data.datasource

import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafe.TokenKey
import com.ralnenix.ogkit.network.NetworkInterceptorContributor

import okhttp3.Interceptor
import okhttp3.Request

import timber.log.Timber

internal class ImageDBRequestInterceptor(
    private val tokenSafe: TokenSafe,
) : NetworkInterceptorContributor {
    override val priority: Int = -1

    // Adds the image database API key to image database requests only.
    override val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        // The test runs on the whole URL string, so a query string after .imgDb makes it fail and
        // no key is added.
        if (!request.url.toString().endsWith(".imgDb")) {
           return@Interceptor chain.proceed(request)
        }
        tokenSafe.getToken(TokenKey.RETRIEVAL_IMAGE_DB_AUTH)?.let { token ->
            if (request.headers["x-api-key"] != null) Timber.w("overriding x-api-key header for service navigation")
            builder.header("x-api-key", token)
        }
        val newRequest: Request = builder.build()
        chain.proceed(newRequest)
    }
}
