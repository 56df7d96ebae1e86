package com.ralnenix.blossom.search.repository.remote

import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.base.tokensafe.TokenSafe.TokenKey
import com.ralnenix.blossom.search.repository.config.SearchFeatureConfig
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor

/** Adds the suggestion API's key and the shop's country to the requests for the suggestion API only. */
class SearchHeaderInterceptor(
    private val tokenSafe: TokenSafe,
    private val config: StateFlow<SearchFeatureConfig>,
    private val tenantRepository: TenantRepository,
) : NetworkInterceptorContributor {

    override val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val suggestionsUrl = config.value.suggestionsUrl
        if (suggestionsUrl.isEmpty() || !request.url.toString().startsWith(suggestionsUrl)) {
            return@Interceptor chain.proceed(request)
        }
        val builder = request.newBuilder().header("x-tenant", tenantRepository.getTenant().identifier)
        // Without a stored key the request still goes out, just without it.
        tokenSafe.getToken(TokenKey.SEARCH_SUGGESTION_API_KEY)?.let { builder.header("x-api-key", it) }
        chain.proceed(builder.build())
    }
}
