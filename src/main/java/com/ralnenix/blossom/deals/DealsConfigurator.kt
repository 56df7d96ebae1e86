/*
 * Reconfigures the deals SDK whenever the configuration flow emits, once onPostCreate has started
 * collecting it in the given scope. Each emission waits 500 ms. If that emission has an API URL,
 * ogDeals is configured with the URL, the current tenant's identifier and the stored deals token.
 */
package com.ralnenix.blossom.deals

import com.ralnenix.appkit.deals.OGDeals
import com.ralnenix.appkit.deals.config.DealsConfig
import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.base.tokensafe.TokenSafe
import com.ralnenix.ogkit.base.tenant.TenantRepository
import com.ralnenix.ogkit.base.tenant.getTenant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class DealsConfigurator(
    internal val tenantRepository: TenantRepository,
    internal val tokenSafe: TokenSafe,
    internal val ogDeals: OGDeals,
    private val configFlow: Flow<DealsFeatureConfiguration>,
    private val coroutineScope: CoroutineScope,
) : PostCreate {
    override fun onPostCreate() {
        // Emissions are handled one at a time. A later configuration waits behind the delay of the
        // previous one rather than replacing it, and collection lasts as long as coroutineScope.
        configFlow
            .map { featureConfig ->
                delay(500)

                // An emission without an API URL leaves whatever deals configuration is already in
                // place.
                if (featureConfig.apiUrl != null) {
                    // A missing token does not block configuration; a fallback value is passed
                    // instead.
                    val dealsToken = tokenSafe.getToken(TokenSafe.TokenKey.DEALS_API_KEY)
                    ogDeals.configure(
                        DealsConfig(
                            apiUrl = featureConfig.apiUrl,
                            tenant = tenantRepository.getTenant().identifier,
                            token = dealsToken ?: "",
                        ),
                    )
                }
            }.launchIn(coroutineScope)
    }
}
