package com.ralnenix.appkit.tracking.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single shared instance. Changing the serial name breaks decoding of stored events.
 */
@Serializable
@SerialName("com.ralnenix.appkit.tracking.event.View.Screen.CatalogScannerIntro")
public data object CatalogScannerIntro : View.Screen(PageType.CatalogScanner, "Intro")
