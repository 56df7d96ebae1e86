/*
 * Builds the grid item for a wide image entry, like the banner item but showing its label source
 * as the title and allowing clicks to be switched off.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import com.ralnenix.ogkit.ui.util.keyboardFocusBorderInner
import ua.hospes.lazygrid.LazyGridItemScope

@Composable
internal fun LazyGridItemScope.AssortmentListImageItem(
    isFirstItem: Boolean,
    index: Int,
    clickable: Boolean,
    accessibilityDescription: String,
    uiAssortmentEntry: UIAssortmentEntry.Image.Wide,
    onClick: () -> Unit,
) {
    val modifier = Modifier
        .listItemPadding(isFirstItem)
        .semantics(
            mergeDescendants = false,
            properties = remember(index, clickable, accessibilityDescription) {
                // Positional arguments are description, index and kind 1, so the item sits at row
                // index, column 1.
                AssortmentListSemanticsAction(accessibilityDescription, index, 1)
            }
        )
        .keyboardFocusBorderInner()
    ImageEntry(
        title = uiAssortmentEntry.labelSource,
        modifier = modifier,
        imageUrl = uiAssortmentEntry.imageUrl,
        isSelected = false,
        onClick = if (clickable) onClick else null,
    )
}
