package com.ralnenix.blossom.search.api

import com.ralnenix.blossom.base.PostCreate
import com.ralnenix.blossom.search.repository.SearchRepository
import com.ralnenix.ogkit.base.tenant.TenantRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The search history belongs to one country's shop: a tenant switch clears it. */
class ClearSearchHistoryOnCountryChange(
    private val searchRepository: SearchRepository,
    private val tenantRepository: TenantRepository,
    private val coroutineScope: CoroutineScope,
) : PostCreate, SearchHistoryClear {

    override fun onPostCreate() {
        coroutineScope.launch {
            // The tenant at start is no change.
            tenantRepository.tenantFlow.map { it.identifier }.distinctUntilChanged().drop(1)
                .collect { clearHistory() }
        }
    }

    override suspend fun clearHistory() = searchRepository.clearHistory()
}
