/*
 * Draws a full-width footer: a divider on top, then a box on the primary surface colour with the
 * screen's horizontal padding and 12-step vertical spacing, with its content centred. The
 * add-to-basket button appears only when addToBasketButton is non-null. Otherwise the padded box
 * stays empty. Both click callbacks go straight to the button, and price is given to the button
 * rather than drawn on its own.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import com.ralnenix.appkit.nativeui.model.ui.AddToBasketButton
import com.ralnenix.appkit.nativeui.model.ui.ProductPrice
import com.ralnenix.blossom.productdetail.ui.getHorizontalScreenPadding
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.catalog.CatalogScope

@Composable
fun CatalogScope.ProductDetailFooter(
  price: ProductPrice?,
  addToBasketButton: AddToBasketButton?,
  onAddToBasketClick: (String) -> Unit,
  onNotifyMeClick: (String) -> Unit,
) {
  Column(Modifier.fillMaxWidth()) {
    HorizontalDivider()
    Box(
      modifier =
        Modifier.fillMaxWidth()
          .background(Theme.colors.background.surfacePrimary, RectangleShape)
          .padding(
            horizontal = getHorizontalScreenPadding(),
            vertical = Theme.dimensions.spacing._12,
          ),
      contentAlignment = Alignment.Center,
    ) {
      // The skeleton shimmer follows the button model's own isLoading flag, so it does not depend
      // on whether price is null.
      addToBasketButton?.let {
        AddToBasketButton(
          button = it,
          onAddToBasketClick = onAddToBasketClick,
          onNotifyMeClick = onNotifyMeClick,
          modifier = Modifier.testTag("addToBasketFooterButton").skeletonLoading(it.isLoading),
          price = price,
        )
      }
    }
  }
}
