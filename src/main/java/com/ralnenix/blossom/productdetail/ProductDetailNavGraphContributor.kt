package com.ralnenix.blossom.productdetail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.galtaza.material3.navigation.bottomSheet

class ProductDetailNavGraphContributor : NavGraphContributor {

    override fun NavGraphBuilder.createNavGraphEntries() {
        composable<ProductDetailRoute> {
            ProductDetailScreen()
        }
        composable<ProductReviewsRoute> {
            ProductReviewsScreen()
        }
        // Opens as a bottom sheet over the current destination instead of replacing it.
        bottomSheet<AddToBasketSuccessRoute> {
            AddToBasketSuccessContent()
        }
        // Opens as a dialog, keeping the underlying screen visible beneath.
        dialog<ModalWebRoute> {
            ModalWebDialogContent(it)
        }
    }
}
