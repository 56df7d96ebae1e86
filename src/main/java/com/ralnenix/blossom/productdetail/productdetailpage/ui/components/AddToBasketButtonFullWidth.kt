package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * The page's full-width add-to-basket button; a tap asks [onAddToCart] for the basket without
 * notify-me. A button that offers to tell when the product is back asks [onNotifyMe] instead.
 */
@Composable
fun AddToBasketButtonFullWidth(
    scope: CatalogScope,
    button: AddToBasketButton,
    onAddToCart: (Boolean) -> Unit,
    onNotifyMe: (AddToBasketButton) -> Unit,
    modifier: Modifier,
) {
    val notifyMe = button.unwrap() is AddToBasketButton.Content.NotifyMe
    scope.PrimaryButtonFullwidthM(
        text = getString(if (notifyMe) "productDetail.notifyMe.button.title" else "productDetail.basket.button.title"),
        onClick = { if (notifyMe) onNotifyMe(button) else onAddToCart(false) },
        modifier = modifier.fillMaxWidth().testTag("addToBasketButton").skeletonLoading(button.isLoading),
        isEnabled = !button.isLoading,
    )
}
