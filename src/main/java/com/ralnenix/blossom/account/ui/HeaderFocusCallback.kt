/*
 * Does the same focus-triggered scroll for a section header as the entry callback, but judges by
 * the section's first entry, the position stored under (sectionIndex, 0). If that entry has no
 * recorded position, focus never scrolls. The scroll targets the section's lazy-list item.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

private class HeaderFocusCallback(
    private val entryPositions: Ref.ObjectRef<MutableMap<Pair<Int, Int>, Float>>,
    private val sectionIndex: Int,
    private val scope: CoroutineScope,
    private val buttonPosition: MutableFloatState,
    private val state: LazyListState,
) : (FocusState) -> Unit {

    override fun invoke(focus: FocusState) {
        if (focus.isFocused) {
            val position = entryPositions.element[sectionIndex to 0]
            if (position != null) {
                if (position > buttonPosition.floatValue)
                    scope.launch {
                        state.animateScrollToItem(
                            index = sectionIndex
                        )
                    }
            }
        }
    }

}
