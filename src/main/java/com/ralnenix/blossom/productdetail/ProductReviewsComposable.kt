/*
 * Displays the product reviews page by decoding ProductReviewsRoute from the navigation entry and
 * passing it to ProductReviewScreen.
 */
package com.ralnenix.blossom.productdetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.blossom.productdetail.productreviewspage.ui.ProductReviewScreen

object ProductReviewsComposable {
    /**
     * Called like a composable function, it gives the screen the decoded route rather than the raw
     * back stack entry.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) = ProductReviewScreen(
        backStackEntry.toRoute<ProductReviewsRoute>()
    )
}
