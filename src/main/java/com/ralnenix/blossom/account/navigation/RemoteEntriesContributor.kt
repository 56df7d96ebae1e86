/*
 * Fetches the account entries from the navigation-service API and converts them for the UI. A new
 * request is made each time the service URL or the shop's web URL changes.
 */
package com.ralnenix.blossom.account.navigation

import com.ralnenix.blossom.account.AccountFeatureConfiguration
import com.ralnenix.blossom.account.api.ServiceNavigationEntriesApiDataSource
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The navigation-service API's entries, asked again whenever the API or the shop changes; none
 * while no API is configured.
 */
class RemoteEntriesContributor(
    private val dataSource: ServiceNavigationEntriesApiDataSource,
    private val converter: ApiServiceEntryToUiServiceEntryConverter,
    accountConfig: StateFlow<AccountFeatureConfiguration>,
    baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>,
) : ServiceEntriesContributor {

    /**
     * The web URL is in the pair only so that a shop change triggers a new fetch;
     * distinctUntilChanged skips other config changes. An empty URL yields an empty list without a
     * request, and a failing request fails this flow.
     */
    override val entries: Flow<List<UIServiceEntry>> =
        combine(accountConfig, baseUrlConfig) { account, baseUrl -> account.serviceNavigationUrl to baseUrl.web }
            .distinctUntilChanged()
            .map { (url, _) -> if (url.isEmpty()) emptyList() else dataSource.getEntries().map(converter::convert) }
}
