/*
 * Scrolls the lazy list to an entry's section when the entry gains focus. It reads the shared map
 * that EntryPositionCallback fills, keyed by (section index, entry index). An entry with no
 * recorded position never triggers a scroll.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class EntryFocusCallback(
    private val entryPositions: Ref.ObjectRef<MutableMap<Pair<Int, Int>, Float>>,
    private val sectionIndex: Int,
    private val index: Int,
    private val scope: CoroutineScope,
    private val buttonPosition: MutableFloatState,
    private val state: LazyListState,
) : (FocusState) -> Unit {

    // Scrolls when a focused entry ends below the login button.
    override fun invoke(focus: FocusState) {
        if (focus.isFocused) {
            // Looks up the bottom edge under the same (section, entry) key used when recording.
            val itemPosition = entryPositions.element[sectionIndex to index]
            if (itemPosition != null) {
                // For example, a bottom of 1200 against a button at 1100 scrolls, and a bottom of
                // 1000 leaves the list alone.
                if (itemPosition > buttonPosition.floatValue)
                    scope.launch {
                        // Passes the index of the entry's section as the lazy-list item index.
                        state.animateScrollToItem(
                            index = sectionIndex
                        )
                    }
            }
        }
    }

}
