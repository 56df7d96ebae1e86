package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Carries no product detail, so every selection produces this same object.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.Interaction.CatalogScannerSelectProduct")
public data object CatalogScannerSelectProduct : Interaction(
    "CatalogScanner",
    null,
    "SelectProduct",
    null
)
