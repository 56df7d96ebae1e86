/*
 * Draws one square image entry of the assortment grid as a clickable, rounded column with the
 * image on top and a label strip below. The instance holds its grid position: a shared mutable
 * column index and a fixed row index. Content is an extension on LazyGridItemScope, so it can only
 * be called inside a grid item. The column value chooses the horizontal padding and is also
 * reported to accessibility as the column, while index is reported as the row.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.base.util.resolve
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import ua.hospes.lazygrid.LazyGridItemScope

class SquareImageItemContent(
    private val lineSpanIndex: MutableIntState,
    private val onClick: () -> Unit,
    private val index: Int,
    private val uiAssortmentEntry: UIAssortmentEntry.Image.Square,
    private val accessibilityDescription : String
) {
    @Composable
    fun LazyGridItemScope.Content() {
        // Columns 0 and 1 get start 0dp and end 16dp, and columns 2 and above get start 16dp and
        // end 0dp. For example, column 1 leaves its gap on the right and column 2 on the left.
        // Reading intValue here ties the padding to the shared state. Clipping before clickable
        // keeps the click ripple inside the rounded corners.
        Column(
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    start = if (lineSpanIndex.intValue <= 1) 0.dp else 16.dp,
                    end = if (lineSpanIndex.intValue <= 1) 16.dp else 0.dp,
                )
                .keyboardFocusBorder()
                .clip(RoundedCornerShape(Theme.dimensions.shape.small))
                .clickable(
                    onClick = onClick
                )
                .semantics(mergeDescendants = false) {
                    // Each tile counts as a 1×1 cell, with the row taken from index and the column
                    // read from the shared state when semantics are built.
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = index,
                        rowSpan = 1,
                        columnIndex = lineSpanIndex.intValue,
                        columnSpan = 1,
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // resolve() may give null, and the Text below shows an empty string in that case.
            val label = uiAssortmentEntry.labelSource.resolve()
            ImageEntry(
                null,
                Modifier
                    .keyboardFocusBorderInner()
                    .semantics(mergeDescendants = false) {
                        // The description sits on the image node only, and mergeDescendants =
                        // false keeps it separate from the label text.
                        contentDescription = accessibilityDescription
                    },
                imageUrl = uiAssortmentEntry.imageUrl,
                isSelected = false,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Theme.colors.background.background10, RectangleShape),
                contentAlignment = Alignment.BottomStart,
            ) {
                // With a null label the strip still draws its 16dp padding and background, so tile
                // heights stay alike.
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = label ?: "",
                    color = Theme.colors.text.black,
                    style = Theme.typography.title.s,
                )
            }
        }
    }
}
