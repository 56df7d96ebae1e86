/*
 * Lists the children of the selected tab as a single column of text entries and marks them as an
 * accessibility collection. If selectedTab or its children is null, the column stays empty and
 * reports zero rows. Each row gets its position in the list, so the reported row indices match the
 * row count.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.assortment.data.Tab
import com.ralnenix.blossom.assortment.data.UIAssortmentEntry
import ua.hospes.lazygrid.LazyGridItemScope

class TabEntryContent(
    private val selectedTab: Tab?,
    private val onClick: (UIAssortmentEntry.Text) -> Unit,
    private val accessibilityDescription: String
) {
    @Composable
    fun LazyGridItemScope.Content() {
        // The localized label is fetched by key during composition and becomes the description of
        // the whole list.
        val tabFocusLabel = getString("assortment.listTitle.accessibility")
        Column(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription = tabFocusLabel
                // The row count matches the number of children that forEach draws below, for
                // example 4 children give rowCount 4 and rows 0 to 3.
                collectionInfo = CollectionInfo(
                    rowCount = selectedTab?.children?.size ?: 0,
                    columnCount = 1,
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every child receives the same accessibilityDescription, so rows differ to
            // accessibility only by row index. A click passes the tapped child to onClick.
            selectedTab?.children?.forEachIndexed { index, it ->
                TextEntry(
                    title = it.labelSource,
                    isSale = it.isSale,
                    onClick = {
                        onClick(it)
                    },
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = accessibilityDescription
                        collectionItemInfo = CollectionItemInfo(
                            rowIndex = index,
                            rowSpan = 1,
                            columnIndex = 0,
                            columnSpan = 1,
                        )
                    },

                )
            }
        }
    }
}
