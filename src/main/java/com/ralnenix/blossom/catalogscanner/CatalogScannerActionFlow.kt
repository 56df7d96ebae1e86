/*
 * Adapts the configuration flow into a flow of search actions: each collection collects the source
 * once, mapping every value through a CatalogScannerActionCollector bound to the given action.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.blossom.search.api.SearchCustomActionData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatalogScannerActionFlow(
    private val source: Flow<CatalogScannerFeatureConfiguration>,
    private val action: CatalogScannerSearchAction,
) : Flow<SearchCustomActionData?> {
    override suspend fun collect(collector: FlowCollector<SearchCustomActionData?>) {
        source.collect(CatalogScannerActionCollector(collector, action))
    }
}
