/*
 * Contributes one navigation destination: createNavGraphEntries registers a composable keyed by
 * CatalogScannerRoute whose content shows CatalogScannerScreen.
 */
package com.ralnenix.blossom.catalogscanner.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerScreen
import com.ralnenix.ogkit.navigation.NavGraphContributor

/**
 * Receives the back stack entry but ignores it, since the route object carries no arguments to
 * read.
 */
val CatalogScannerNavGraphContent: @Composable (
  AnimatedContentScope.(navBackStackEntry: NavBackStackEntry) -> Unit
) = {
  CatalogScannerScreen()
}

/** The catalog scanner's screen for [CatalogScannerRoute]. */
class CatalogScannerNavGraphContributor : NavGraphContributor {
  override fun NavGraphBuilder.createNavGraphEntries() {
    // The route's serializable type itself serves as the destination key.
    composable<CatalogScannerRoute>(content = CatalogScannerNavGraphContent)
  }
}
