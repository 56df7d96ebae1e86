package com.ralnenix.blossom.assortment.api

import com.ralnenix.blossom.assortment.AssortmentFeatureConfiguration
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafe.TokenKey
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor

/** Adds the assortment API's key and authentication to the requests for the assortment API only. */
class AssortmentNavigationHeaderContributor(
    private val tokenSafe: TokenSafe,
    private val config: StateFlow<AssortmentFeatureConfiguration>,
) : NetworkInterceptorContributor {

    override val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val apiUrl = config.value.apiUrl
        if (apiUrl.isEmpty() || !request.url.toString().startsWith(apiUrl)) {
            return@Interceptor chain.proceed(request)
        }
        val builder = request.newBuilder()
        // Without a stored token the request still goes out, just without its header.
        tokenSafe.getToken(TokenKey.NAVIGATION_ASSORTMENT_API_KEY)?.let { builder.header("x-api-key", it) }
        tokenSafe.getToken(TokenKey.NAVIGATION_ASSORTMENT_AUTH)?.let { builder.header("Authorization", it) }
        chain.proceed(builder.build())
    }
}
