package com.ralnenix.blossom.brafittingguide.api

import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.blossom.brafittingguide.data.BraFittingGuideFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import com.ralnenix.ogkit.network.NetworkInterceptorContributor
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor

/**
 * Adds the shop's tenant to the requests for the bra-fitting API only. The API takes no key of
 * [tokenSafe]'s (TokenSafe names none for it).
 */
class BraFittingGuideRequestInterceptor(
    private val config: StateFlow<BraFittingGuideFeatureConfiguration>,
    private val tokenSafe: TokenSafe,
    private val tenantRepository: TenantRepository,
) : NetworkInterceptorContributor {

    override val interceptor: Interceptor = Interceptor { chain ->
        val request = chain.request()
        val url = config.value.url
        if (url.isEmpty() || !request.url.toString().startsWith(url)) {
            return@Interceptor chain.proceed(request)
        }
        chain.proceed(request.newBuilder().header("x-tenant", tenantRepository.getTenant().identifier).build())
    }
}
