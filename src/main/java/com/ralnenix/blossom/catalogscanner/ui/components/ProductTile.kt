/*
 * Renders one catalog product as a fixed-width vertical card: a cropped cover image, a title cut
 * to two lines and, only when the product has variant preview images, a divider followed by a row
 * of small circular swatches. All sizes are fixed dp values, so the card is always 184 dp wide,
 * and its height changes only with the title's line count and whether the swatch section is shown.
 * The caller's modifier comes first in the chain, before the fixed width and background.
 */
package com.ralnenix.blossom.catalogscanner.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.catalogscanner.model.Product
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.composable.PlaceholderAsyncImage

/**
 * The modifier has no default value, so every call site must pass one, even if it is plain
 * Modifier.
 */
@Composable
internal fun ProductTile(
    product: Product,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.width(184.dp).background(Theme.colors.background.background10, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // The 8 dp bottom padding sits inside the 244 dp height, so the picture is drawn in 236 dp
        // and cropped to fill that area.
        PlaceholderAsyncImage(
            model = product.imageUrl,
            modifier = Modifier.fillMaxWidth(1f).height(244.dp).padding(bottom = 8.dp),
            contentScale = ContentScale.Crop
        )
        // The heading semantics let screen readers jump from tile to tile by title.
        Text(
            text = product.title,
            color = Theme.colors.text.primary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp).semantics { heading() },
            style = Theme.typography.label,
        )
        // Without variant previews the tile is 43 dp shorter: an 8 dp top gap, a 1 dp divider and
        // a 12 dp bottom gap make 21 dp, plus the 22 dp swatch row.
        if( product.variantPreviewImageUrls.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 12.dp),
                thickness = 1.dp,
                color = Theme.colors.background.background20
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(1f).padding(start = 8.dp, end = 8.dp).height(22.dp)
            ) {
                // There is no limit and no scrolling, so only five swatches fit fully in the 168
                // dp inner width (5×22 + 4×8 = 142 dp, while six would need 172 dp).
                product.variantPreviewImageUrls.forEach { variantImageUrl ->
                    PlaceholderAsyncImage(
                        model = variantImageUrl,
                        modifier = Modifier.size(22.dp).clip(shape = CircleShape)
                    )
                }
            }
        }
        // This keeps a 12 dp gap below the last element, whether that is the title or the swatch
        // row.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
