/*
 * Builds the grid item for a banner entry: a modifier chain adds first-item padding, per-item
 * accessibility semantics and a keyboard focus border, then ImageEntry draws the banner's title
 * and image, never marked as selected.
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
internal fun LazyGridItemScope.AssortmentListBannerItem(
    isFirstItem: Boolean,
    index: Int,
    accessibilityDescription: String,
    uiAssortmentEntry: UIAssortmentEntry.Image.Banner,
    onClick: () -> Unit,
) {
    val modifier = Modifier
        .listItemPadding(isFirstItem)
        .semantics(mergeDescendants = false, properties = remember(index, accessibilityDescription) {
            // Kind 1 reports this item at row index, column 1; remember keeps one action object
            // until index or description changes.
            AssortmentListSemanticsAction(description = accessibilityDescription, index = index, kind = 1)
        })
        .keyboardFocusBorderInner()
    // The subtitle is not shown here.
    ImageEntry(
        title = uiAssortmentEntry.title,
        modifier = modifier,
        imageUrl = uiAssortmentEntry.imageUrl,
        isSelected = false,
        onClick = onClick,
    )
}
