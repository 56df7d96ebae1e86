/*
 * Builds the product page's list of shop selling points: each line of the localized shopUsps text
 * becomes a UspItem paired by position with an icon, and an optional payback-points entry is
 * inserted among them. The finished list, uspsToDisplay, feeds both the column's accessibility
 * description and the drawn rows, so both show the same items in the same order. ShopUspsRow draws
 * one item as an icon beside text, and usps.isLoading is passed down so each row applies
 * skeletonLoading while the column drops its rounded background.
 */
package com.ralnenix.blossom.productdetail.productdetailpage.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.appkit.l10n.productDetail
import com.ralnenix.appkit.nativeui.model.ui.ShopUsps
import com.ralnenix.blossom.productdetail.ui.isLoading
import com.ralnenix.blossom.productdetail.ui.unwrap
import com.ralnenix.blossom.ui.components.BlossomIcon
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.theme.AssetDefinition

@Composable
public fun ShopUsps(usps: ShopUsps, modifier: Modifier) {
    // A null value means no payback item is added.
    val paybackPoints: Int? = usps.unwrap().paybackPoints
    val paybackPointsIndex: Int = usps.config.paybackPointsIndex
    val items: MutableList<UspItem> = mutableListOf()
    // Each line break in the localized string starts a new item, so the text's line count decides
    // how many plain items exist.
    val uspsList: List<String> = l10n.productDetail.shopUsps
        .usps
        .lines()

    // Icons are matched to lines by index; a line beyond the pdpUsps asset list, for example a
    // fourth line with three icons, gets the placeholder icon.
    val uspsElements: List<UspItem> =
        uspsList.mapIndexed(transform = { i: Int, text: String ->
            return@mapIndexed UspItem(
                text = text,
                textColor = Theme.colors.text.onLight,
                icon = Theme.assets.__24x24.pdpUsps
                    .getOrNull(i) ?: Theme.assets.__24x24.placeholder.onLight,
            )
        })

    items.addAll(elements = uspsElements)

    if (paybackPoints != null) {
        // Clamping keeps the insert position valid for add: with 3 plain items, a configured index
        // of 5 becomes 3 and appends at the end, and -1 becomes 0 and puts the payback line first.
        val index: Int = paybackPointsIndex.coerceIn(
            minimumValue = 0,
            maximumValue = uspsElements.size,
        )
        items
            .add(
                index = index,
                element = UspItem(
                    text = getString(
                        "productDetail.payBack.title",
                        "%{points}" to paybackPoints.toString(),
                    ),
                    textColor = Theme.colors.text.bonusProgramm,
                    icon = Theme.assets.__24x24.payback,
                ),
            )
    }

    // A read-only copy is taken so the semantics lambda and the rows work from the same finished
    // list.
    val uspsToDisplay: List<UspItem> = items.toList()
    val l10n = com.ralnenix.blossom.ui.theme.l10n

    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (usps.isLoading) {
                    Modifier
                } else {
                    Modifier.background(
                        color = Theme.colors.background.background10,
                        shape = RoundedCornerShape(size = Theme.dimensions.shape.medium),
                    )
                },
            )
            .padding(vertical = Theme.dimensions.spacing._8)
            .semantics {
                // This local items shadows the list above and holds only the joined texts, for
                // example "Fast delivery: Free returns".
                val items = uspsToDisplay.joinToString(
                    separator = ": ",
                    transform = { it.text },
                )
                heading()
                // The heading flag and this description cover the whole column, so assistive tools
                // announce the title followed by every item in one phrase.
                contentDescription = "${l10n.productDetail.shopUsps.title} : $items"
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        uspsToDisplay.forEachIndexed { index, item ->
            ShopUspsRow(
                text = item.text,
                textColor = item.textColor,
                painter = item.icon.getPainter(),
                isLoading = usps.isLoading,
                modifier = Modifier
                    .semantics {
                        // Traversal order follows list position, so a payback item inserted in the
                        // middle is read in its displayed place.
                        traversalIndex = index.toFloat()
                    },
            )
        }
    }
}

@Composable
public fun ShopUspsRow(
    text: String,
    textColor: Color,
    painter: Painter,
    modifier: Modifier,
    isLoading: Boolean,
) {
    Row(
        modifier = modifier.padding(
            horizontal = Theme.dimensions.spacing._16,
            vertical = Theme.dimensions.spacing._8,
        ),
        horizontalArrangement = Arrangement.spacedBy(space = Theme.dimensions.spacing._16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no description of its own, because the adjacent text already names the
        // item.
        BlossomIcon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.skeletonLoading(isLoading),
        )
        // Text takes the style in effect at this point, with only the color overridden per item.
        Text(
            text = text,
            modifier = Modifier.skeletonLoading(isLoading),
            color = textColor,
            style = LocalTextStyle.current,
        )
    }
}
