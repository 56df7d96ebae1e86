/*
 * Builds the accessibility semantics for an account entry, labeling it and describing it as a
 * one-column collection whose row count comes from the entry's children.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex

import com.ralnenix.blossom.account.navigation.UIServiceEntry

internal object AccountScreenSemanticsAction {
    class Action(
        private val entry: UIServiceEntry,
        private val label: String,
        private val isList: Boolean,
    ): (SemanticsPropertyReceiver) -> Unit {
        override operator fun invoke(receiver: SemanticsPropertyReceiver) {
            with(receiver) {
                when {
                    // The list form also becomes a traversal group ordered first, with one row per
                    // child.
                    isList -> {
                        isTraversalGroup = true
                        traversalIndex = 0f
                        contentDescription = label
                        collectionInfo = CollectionInfo(
                            rowCount = entry.children.size,
                            columnCount = 1
                        )
                    }
                    else -> {
                        contentDescription = label
                        // The entry must be a Section here or the cast throws. Its row count is
                        // its children plus one, so a section with 3 children reports 4 rows.
                        collectionInfo = CollectionInfo(
                            rowCount = (entry as UIServiceEntry.Section).children.size + 1,
                            columnCount = 1
                        )
                    }
                }
            }
        }
    }
}
