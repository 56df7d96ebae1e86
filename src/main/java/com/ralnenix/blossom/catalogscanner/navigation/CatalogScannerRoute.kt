/*
 * Argument-free, serializable route object that identifies the catalog scanner destination for
 * type-safe navigation.
 */
package com.ralnenix.blossom.catalogscanner.navigation

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data object CatalogScannerRoute : Route
