/*
 * Builds the product page's top app bar from a ProductHeader model. When the model unwraps to
 * content, the bar shows a back icon, a one-line brand and title block, and wishlist and share
 * actions. Otherwise it falls back to a blank bar. Clicks are not handled here but reported
 * through onWishlistButtonClick and onProductSharing. The title block shimmers while the model
 * reports loading.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import com.ralnenix.appkit.nativeui.model.ui.ProductHeader
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.toComposableAnimatedAction
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.appbar.createSharingAppBarAction
import com.ralnenix.blossom.ui.appbar.createWishlistAppBarAction
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.blossom.ui.theme.nonSp
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableAction
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle

@Composable
fun CatalogScope.ProductHeader(
  productHeaderComponent: ProductHeader?,
  onProductSharing: (ProductHeader.SharingData) -> Unit,
  onWishlistButtonClick: (ProductHeader.Content, Boolean) -> Unit,
  hasPlaceholder: Boolean,
  resetFocusToTitle: Boolean,
) {
  // Everything below depends on unwrap yielding a ProductHeader.Content. A null component or a
  // header that is not content both take the null branch.
  when (val productHeader = productHeaderComponent?.unwrap<ProductHeader.Content>()) {
    null ->
        EmptyProductHeader()

    else ->
        TopAppBar(
          navigationIcon = { TopAppBarNavigationIcon(hasWebHistory = true) },
          title =
            TopAppBarTitle.TitleComposable {
              Column(
                modifier =
                  Modifier.semantics(mergeDescendants = true) {
                      // A traversalIndex of 0 moves the merged brand-and-title node ahead in
                      // accessibility traversal. When the flag is false, the default order is
                      // kept.
                      if (resetFocusToTitle) {
                        traversalIndex = 0f
                      }
                    }
                    .skeletonLoading(isLoading = productHeaderComponent.isLoading)
              ) {
                // Brand is optional, so a header without one shows just the title line.
                productHeader.brandName?.let {
                  Text(
                    text = it,
                    modifier = Modifier.testTag("productBrand"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Theme.typography.copy.m.regular.nonSp,
                  )
                }

                Text(
                  text = productHeader.title,
                  modifier = Modifier.testTag("productTitle"),
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1,
                  style = Theme.typography.title.m.nonSp,
                )
              }
            },
          actions =
            listOf(
              createWishlistAppBarAction(
                  productHeader.isWishlisted,
                  LabelSource.String(
                    if (productHeader.isWishlisted) {
                      // The label describes the next action: a wishlisted product reads as remove,
                      // otherwise as add. The click passes the current isWishlisted, not a toggled
                      // value, so the receiver decides the new state.
                      l10n.productDetail.wishlist.removeButton.accessibility
                    } else {
                      l10n.productDetail.wishlist.addButton.accessibility
                    }
                  ),
                  onClick = { onWishlistButtonClick(productHeader, productHeader.isWishlisted) },
                )
                .toComposableAnimatedAction(hasPlaceholder),
              productHeader.sharingData?.let { sharingData ->
                createSharingAppBarAction(
                    l10n,
                    LabelSource.String(l10n.productDetail.share.button.accessibility),
                  ) {
                    // The share action exists only when sharingData is present. Otherwise let
                    // yields null and filterNotNull drops it, leaving the wishlist action alone.
                    onProductSharing(sharingData)
                  }
                  .toComposableAction()
              },
            )
              .filterNotNull(),
        )
  }
}

/**
 * Fallback bar with an empty title and no navigation icon, so no back arrow shows while there is
 * no content.
 */
@Composable
fun CatalogScope.EmptyProductHeader() {
  TopAppBar(
    modifier = Modifier,
    title = TopAppBarTitle.Text(text = ""),
    navigationIcon = null,
  )
}
