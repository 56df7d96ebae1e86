package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A data object is a single instance, so equality and hashCode need no override.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerScan")
public data object CatalogScannerScan : Interaction(
    "CatalogScanner",
    null,
    "Scan",
    null
)
