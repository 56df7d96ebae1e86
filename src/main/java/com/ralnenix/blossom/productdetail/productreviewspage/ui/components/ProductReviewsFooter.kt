/*
 * Draws a footer under the product reviews list: a divider on top, then a padded, full-width strip
 * with the theme's default background that holds a write-review button. The caller supplies the
 * button model and a click callback, and the callback gets that model back when the button is
 * tapped.
 */
package com.ralnenix.blossom.productdetail.productreviewspage.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.nativeui.model.ui.WriteReviewButton
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.blossom.ui.components.controls.button.PrimaryButtonFullwidthM
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope

@Composable
fun CatalogScope.ProductReviewsFooter(
    button: WriteReviewButton?,
    onWriteReviewClick: (WriteReviewButton) -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the column always
    // spans the available width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalDivider()

        // The strip is laid out with its padding even when there is no button, so the divider and
        // spacing still appear.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Theme.colors.background.default, shape = RectangleShape)
                .padding(horizontal = horizontalScreenPadding, vertical = Theme.dimensions.spacing._12),
            contentAlignment = Alignment.Center,
        ) {
            // The write-review button is only shown when one is provided
            if (button != null) {
                val productDetail = l10n.productDetail
                // The label comes from a localization key, not from the button model.
                val buttonText = getString("productDetail.review.newReview.button.title")

                PrimaryButtonFullwidthM(
                    text = buttonText,
                    onClick = { onWriteReviewClick(button) },
                )
            }
        }
    }
}
