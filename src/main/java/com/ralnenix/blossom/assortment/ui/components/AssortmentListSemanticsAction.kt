/*
 * Applies accessibility collection semantics to a node, turning the description and index into
 * list or item information depending on kind.
 */
package com.ralnenix.blossom.assortment.ui.components

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex

/** [kind] 0 describes the list itself, any other kind one item at [index]. */
class AssortmentListSemanticsAction(
    var description: String,
    var index: Int,
    var kind: Int = 0,
) : (SemanticsPropertyReceiver) -> Unit {

    override operator fun invoke(configuration: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> {
                // Kind 0 marks the node as a traversal group with traversal index 0 and passes
                // index as the row count with one column.
                configuration.isTraversalGroup = true
                configuration.traversalIndex = (0f)
                configuration.contentDescription = description
                configuration.collectionInfo = CollectionInfo(index, 1)
            }

            1, 2, 3 -> {
                // Row index, spanning one row, at column 1 with a column span of 1.
                configuration.collectionItemInfo = CollectionItemInfo(index, 1, 1, 1)
                configuration.contentDescription = description
            }

            else -> {
                // Same as the item case above but at column 0.
                configuration.collectionItemInfo = CollectionItemInfo(index, 0, 1, 1)
                configuration.contentDescription = description
            }
        }
    }
}
