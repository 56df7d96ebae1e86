package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The same first argument ties this to CatalogScannerScan and CatalogScannerSelectProduct.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerOrderCatalog")
public data object CatalogScannerOrderCatalog : Interaction(
    "CatalogScanner",
    null,
    "OrderCatalog",
    null
)
