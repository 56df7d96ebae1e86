/*
 * Displays the product detail page by decoding ProductDetailRoute from the back stack entry and
 * handing it to ProductDetailScreen.
 */
package com.ralnenix.blossom.productdetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.blossom.productdetail.productdetailpage.ui.ProductDetailScreen

/**
 * The invoke operator lets callers use this object like a composable function.
 */
object ProductDetailComposable {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) = ProductDetailScreen(
        backStackEntry.toRoute<ProductDetailRoute>()
    )
}
