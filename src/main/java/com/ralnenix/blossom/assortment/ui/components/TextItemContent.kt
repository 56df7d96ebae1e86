/*
 * Draws one text assortment entry as a grid item through TextEntry, passing its label, sale flag
 * and optional icon URL, and tags it for accessibility as one row of a single-column collection.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import ua.hospes.lazygrid.LazyGridItemScope

class TextItemContent(
    private val uiAssortmentEntry: UIAssortmentEntry.Text,
    private val index: Int,
    private val accessibilityDescription: String,
    private val onClick: () -> Unit,
) {
    @Composable
    fun LazyGridItemScope.Content() {
        TextEntry(
            title = uiAssortmentEntry.labelSource,
            isSale = uiAssortmentEntry.isSale,
            onClick = onClick,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = accessibilityDescription
                    // The column is always 0 and the row comes from index, so an entry built with
                    // index 3 is announced as row 3, column 0.
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = index,
                        rowSpan = 1,
                        columnIndex = 0,
                        columnSpan = 1,
                    )
                },
            iconUrl = uiAssortmentEntry.iconUrl,
        )
    }
}
