/*
 * Supplies the catalog scanner search button as a flow derived from the configuration state, with
 * l10n public so the collector can build the label.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.blossom.search.api.SearchCustomActionData
import com.ralnenix.blossom.search.api.SearchCustomActionProvider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class CatalogScannerSearchAction(
    private val configuration: StateFlow<CatalogScannerFeatureConfiguration>,
    val l10n: OGL10n,
) : SearchCustomActionProvider {

    /**
     * Each access builds a new flow over the shared StateFlow, so every collector starts from the
     * current configuration.
     */
    override val searchCustomActionFlow: Flow<SearchCustomActionData?>
        get() = CatalogScannerActionFlow(configuration, this)
}
