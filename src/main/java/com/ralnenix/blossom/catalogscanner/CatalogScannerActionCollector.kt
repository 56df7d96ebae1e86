/*
 * Turns each catalog scanner configuration from upstream into either a search button description
 * or null and forwards it to the wrapped downstream collector, one output per input.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.search.api.SearchCustomActionData
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.theme.AssetDefinition

import kotlinx.coroutines.flow.FlowCollector

class CatalogScannerActionCollector(
    private val downstream: FlowCollector<SearchCustomActionData?>,
    private val action: CatalogScannerSearchAction,
) : FlowCollector<CatalogScannerFeatureConfiguration> {

    override suspend fun emit(value: CatalogScannerFeatureConfiguration) {
        downstream.emit(
            if (value.isEnabled) {
                SearchCustomActionData(
                    AssetDefinition.Painter { Theme.assets.__24x24.scan.getPainter() },
                    with(action.l10n) { LabelSource.String(getString("catalogScanner.search.button")) },
                    "app://catalogScanner",
                )
            } else null,
        )
    }
}
