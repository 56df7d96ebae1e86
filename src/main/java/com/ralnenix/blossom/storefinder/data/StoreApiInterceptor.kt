/*
 * Supplies an OkHttp interceptor that sets the shop finder's Authorization header on matching
 * requests and passes every other request through unchanged.
 */
package com.ralnenix.blossom.storefinder.data

import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafe.TokenKey
import com.ralnenix.blossom.storefinder.StoreFinderFeatureConfiguration
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor

/** Adds the shop finder's key to the requests for the shop-finder API only. */
class StoreApiInterceptor(
    private val tokenSafe: TokenSafe,
    private val config: StateFlow<StoreFinderFeatureConfiguration>,
) : NetworkInterceptorContributor {

    /**
     * The URL and the key are read on each request, so a configuration change or a newly stored
     * token applies to the next call.
     */
    override val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val url = config.value.url
        val key = tokenSafe.getToken(TokenKey.SHOP_FINDER_AUTH_KEY)
        // An empty configured URL, a missing key or a request outside the configured prefix each
        // skip the header. The prefix is compared with the whole request URL as text, query
        // included.
        if (url.isEmpty() || key == null || !request.url.toString().startsWith(url)) {
            return@Interceptor chain.proceed(request)
        }
        // header replaces any Authorization value already on the request, and the key is sent as
        // stored, with no scheme prefix.
        chain.proceed(request.newBuilder().header("Authorization", key).build())
    }
}
