package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Shares PageType.CatalogScanner with the intro and is distinguished only by "Scan".
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerScan")
public data object CatalogScannerScan : View.Screen(PageType.CatalogScanner, "Scan")
