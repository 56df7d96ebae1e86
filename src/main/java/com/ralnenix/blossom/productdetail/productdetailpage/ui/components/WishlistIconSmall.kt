/*
 * Draws the small wishlist button. It uses the filled heart while the product is wishlisted and
 * the outline otherwise, and taps go straight to onClick.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnenix.blossom.ui.components.controls.button.BlossomIconButtonS
import com.ralnenix.blossom.ui.theme.Theme

/** The small wishlist heart on a product tile, filled while [isWishlisted]. */
@Composable
internal fun WishlistIconSmall(isWishlisted: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val icon = if (isWishlisted) Theme.assets.__24x24.wishlistFilled else Theme.assets.__24x24.wishlist
    BlossomIconButtonS(icon.getPainter(), onClick, null, modifier)
}
