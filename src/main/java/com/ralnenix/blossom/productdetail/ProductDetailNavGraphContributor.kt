/*
 * Registers four product detail destinations on a navigation graph: two full screens, one bottom
 * sheet and one dialog, each selected by a route type.
 */
package com.ralnenix.blossom.productdetail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.galtaza.material3.navigation.bottomSheet

class ProductDetailNavGraphContributor : NavGraphContributor {

    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<ProductDetailRoute> {
            ProductDetailComposable(this, it)
        }
        composable<ProductReviewsRoute> {
            ProductReviewsComposable(this, it)
        }
        bottomSheet<AddToBasketSuccessRoute> {
            AddToBasketSuccessBottomSheetContent(this, it)
        }
        // Unlike the others, the dialog content gets only the back stack entry.
        dialog<ModalWebRoute> {
            ModalWebDialogContent(it)
        }
    }
}
