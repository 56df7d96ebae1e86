/*
 * Fills the account navigation list with an optional header, then one lazy item per child of the
 * parent entry. Each child is rendered as a section or a text row, and all rows share the
 * selection reference, scroll state and coroutine scope.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref

import com.ralnenix.blossom.account.navigation.UIServiceEntry

import kotlinx.coroutines.CoroutineScope

private object AccountScreenEntriesAction {
    class Action(
        private val showHeader: Boolean,
        private val isExpanded: Boolean,
        private val parent: UIServiceEntry,
        private val onHeaderClick: () -> Unit,
        private val isCompact: Boolean,
        private val onEntryClick: (String) -> Unit,
        private val selectedEntry: Ref.ObjectRef<String?>,
        private val scope: CoroutineScope,
        private val scrollOffset: MutableFloatState,
        private val listState: LazyListState,
    ): LazyListScope.() -> Unit {
        override operator fun invoke(listScope: LazyListScope) {
            // The header appears only when both showHeader and isExpanded are true, and it comes
            // before all children.
            if (showHeader && isExpanded) {
                listScope.item {
                    NavigationEntryHeader(onHeaderClick)
                }
            }

            // index is the position among parent.children, not in the list, so with the header
            // shown the list position is index + 1; for example, the third child gets index 2 but
            // sits at list position 3. Any child that is neither a Section nor a Text throws
            // NoWhenBranchMatchedException while the list is built.
            parent.children.forEachIndexed { index, entry ->
                when (entry) {
                    is UIServiceEntry.Section -> {
                        listScope.item {
                            NavigationSectionItem(
                                entry,
                                isCompact,
                                onEntryClick,
                                selectedEntry,
                                index,
                                scope,
                                scrollOffset,
                                listState
                            )
                        }
                    }

                    is UIServiceEntry.Text -> {
                        listScope.item {
                            NavigationTextItem(
                                entry,
                                index,
                                isCompact,
                                onEntryClick,
                                selectedEntry,
                                scope,
                                scrollOffset,
                                listState
                            )
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
