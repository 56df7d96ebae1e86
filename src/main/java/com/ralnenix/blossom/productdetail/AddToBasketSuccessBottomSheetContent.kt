/*
 * Shows the add-to-basket success bottom sheet, building its screen from the route stored in the
 * navigation entry.
 */
package com.ralnenix.blossom.productdetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.blossom.productdetail.addtobasketsuccess.ui.AddToBasketSuccessScreen

object AddToBasketSuccessBottomSheetContent {
    /**
     * Calling the object like a function decodes AddToBasketSuccessRoute from the entry's
     * arguments and passes it to the success screen.
     */
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) = AddToBasketSuccessScreen(
        backStackEntry.toRoute<AddToBasketSuccessRoute>()
    )
}
