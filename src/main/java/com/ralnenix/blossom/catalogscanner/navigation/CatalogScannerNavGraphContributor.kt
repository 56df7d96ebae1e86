package com.ralnenix.blossom.catalogscanner.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralnenix.blossom.catalogscanner.ui.CatalogScannerScreen

/**
 * The back stack entry goes unused, since the screen reads no route arguments.
 */
val CatalogScannerNavGraphContent: @Composable (
  AnimatedContentScope.(navBackStackEntry: NavBackStackEntry) -> Unit
) = {
  CatalogScannerScreen()
}
