/*
 * Renders a product's color choice: a labelled color name above a horizontally scrolling row of
 * tappable color tiles. ProductColorDimension reads the loading flag and the unwrapped content
 * from its model, shows the name through the private ColorName overload, and emits one ColorTile
 * for each entry in content.colors. A tile only forwards taps to onColorSelection with its own
 * ColorLink, so whatever selection means is left to the caller. Each tile's accessibility text
 * comes from ProductColorDimensionColorSemantics, which gets the tile's position and the size of
 * the list.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.nativeui.model.domain.Availability
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.nativeui.model.ui.ProductColor
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension
import com.ralnenix.appkit.nativeui.model.ui.ProductColorDimension.ColorLink
import com.ralnenix.blossom.productdetail.ui.horizontalScreenPadding
import com.ralnenix.blossom.productdetail.ui.PdpAsyncImage
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n

/**
 * Public entry point for a single ProductColor component: it unwraps the component and shows only
 * its colorName through the private overload.
 */
@Composable
fun ColorName(colorComponent: ProductColor, modifier: Modifier = Modifier) {
    val colorName = colorComponent.unwrap().colorName

    ColorName(modifier = modifier, colorName = colorName)
}

/**
 * Both overloads end in SingleVariantValue, with the localized color title as the label and the
 * color name as the value.
 */
@Composable
private fun ColorName(modifier: Modifier = Modifier, colorName: String) {
    SingleVariantValue(
        modifier = modifier,
        label = l10n.productDetail.color.title,
        value = colorName,
    )
}

@Composable
internal fun ColorTile(
    link: ColorLink,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Temporary and permanent out-of-stock get the same dimmed, struck-through look. Every other
    // availability state shows the plain image.
    val outOfStock =
        link.availability.state == Availability.State.TEMPORARILY_OUT_OF_STOCK ||
                link.availability.state == Availability.State.PERMANENTLY_OUT_OF_STOCK
    val url = link.preview?.url
    val isSelected = link.isSelected
    val borderShape = RoundedCornerShape(Theme.dimensions.shape.small)

    // The outer box is 44x60 dp and the image inside is 40x56 dp and centered. That leaves
    // (44-40)/2 = 2 dp and (60-56)/2 = 2 dp on each side, which matches the 2 dp border, so a tile
    // is the same size whether or not it is selected.
    Box(
        modifier = modifier
            .keyboardFocusBorder()
            .size(44.dp, 60.dp)
            .clip(RoundedCornerShape(Theme.dimensions.shape.small))
            .then(
                if (isSelected) {
                    // The selected and unselected borders differ only in color, so tapping a tile
                    // changes no layout.
                    Modifier.border(
                        width = 2.dp,
                        color = Theme.colors.primary.primary100,
                        shape = borderShape,
                    )
                } else {
                    Modifier.border(
                        width = 2.dp,
                        color = Theme.colors.background.background10,
                        shape = borderShape,
                    )
                },
            )
            .clickable(onClick = onClick)
            .semantics(mergeDescendants = true) {},
        contentAlignment = Alignment.TopStart,
    ) {
        var tileModifier: Modifier = Modifier.align(Alignment.Center).size(40.dp, 56.dp)
        // A selected tile also gets a 2 dp ring in background0 around the image, which sets the
        // image apart from the outer primary border.
        if (isSelected) {
            tileModifier = tileModifier.border(
                width = 2.dp,
                color = Theme.colors.background.background0,
                shape = RoundedCornerShape(Theme.dimensions.shape.extra.small),
            )
        }
        if (outOfStock) {
            val overlayColor = Theme.colors.background.background0.copy(alpha = 0.6f)
            val strokeColor = Theme.colors.background.background60
            // Dims the image and strikes it through to mark the color as unavailable.
            tileModifier = tileModifier.drawWithContent {
                // Content is drawn first so that the translucent rect and the line sit on top of
                // the image, not under it.
                drawContent()
                drawRect(color = overlayColor)
                // The stroke runs from the bottom-left corner to the top-right. For the 40x56 dp
                // image that is from (0, 56 dp) to (40 dp, 0).
                drawLine(
                    color = strokeColor,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, 0f),
                    strokeWidth = 1.dp.toPx(),
                )
            }
        }
        // url is null when the link has no preview. The testTag goes on the image, not on the
        // clickable box.
        PdpAsyncImage(
            model = url,
            modifier = tileModifier.testTag("productColor"),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun ProductColorDimension(
    productColorDimension: ProductColorDimension,
    onColorSelection: (ColorLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same loading flag drives skeletonLoading on both the name and every tile.
    val loading = productColorDimension.isLoading
    val content = productColorDimension.unwrap()
    val l10n = com.ralnenix.blossom.ui.theme.l10n

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._8),
        horizontalAlignment = Alignment.Start,
    ) {
        ColorName(
            colorName = content.colorName,
            modifier = Modifier
                .padding(horizontal = horizontalScreenPadding)
                .skeletonLoading(loading),
        )

        // With mergeDescendants false, each tile keeps its own merged node with its own
        // description. The row itself only announces the color title and the current color name.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    contentDescription = l10n.productDetail.color.title
                    stateDescription = content.colorName
                },
            contentPadding = PaddingValues(
                horizontal = horizontalScreenPadding,
            ),
            horizontalArrangement = Arrangement.spacedBy(Theme.dimensions.spacing._4),
        ) {
            // The index is passed on so that the semantics can announce the tile's position in the
            // list.
            itemsIndexed(content.colors) { index, color ->
                val availabilityText = color.availability.message.orEmpty()
                ColorTile(
                    link = color,
                    onClick = { onColorSelection(color) },
                    modifier = Modifier
                        .skeletonLoading(productColorDimension.isLoading)
                        .semantics(
                            properties = ProductColorDimensionColorSemantics(
                                color,
                                l10n,
                                index,
                                content,
                                availabilityText,
                            ),
                        ),
                )
            }
        }
    }
}
