/*
 * Maps an incoming URL to the catalog scanner screen, returning null when the URL matches none of
 * the configured supported URLs or the feature is disabled.
 */
package com.ralnenix.blossom.catalogscanner

import com.ralnenix.blossom.catalogscanner.navigation.CatalogScannerRoute
import com.ralnenix.ogkit.base.configuration.noneMatch
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

import kotlinx.coroutines.flow.StateFlow

class CatalogScannerUrlHandler(
    private val config: StateFlow<CatalogScannerFeatureConfiguration>,
) : UrlHandler {
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        fail: String?,
    ): Navigation? = if (
        !url.noneMatch(config.value.supportedUrls) &&
        config.value.isEnabled
    ) {
        Navigation.JetpackNavigation("app://openCatalogScanner", CatalogScannerRoute)
    } else null
}
