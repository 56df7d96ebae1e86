package com.ralnenix.blossom.account.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.room.util.DBUtil
import com.ralnenix.blossom.account.navigation.UIServiceEntry
import com.ralnenix.blossom.ui.components.listitem.TableCellXS
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

/**
 * A single navigation entry row in the entries list.
 */
@OptIn(FlowPreview::class, ExperimentalComposeUiApi::class)
private class NavigationEntryItem(
    private val child: UIServiceEntry,
    private val index: Int,
    private val showLoginButton: Boolean,
    private val onEntryClicked: (UIServiceEntry) -> Unit,
    private val entryPositions: Ref.ObjectRef<List<Pair<Int, Float>>>,
    private val scope: CoroutineScope,
    private val buttonPosition: MutableFloatState,
    private val listState: LazyListState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        // The cast throws ClassCastException for any child that is not UIServiceEntry.Text.
        val itemTitle = DBUtil.resolve(
            (child as UIServiceEntry.Text).label,
        )

        // Keyed on index, so an entry at index 3 always gets the description "entry3".
        val semanticsItem: SemanticsPropertyReceiver.() -> Unit = remember(index) {
            {
                testTagsAsResourceId = true
                contentDescription = "entry$index"
            }
        }

        var itemModifier = Modifier.semantics(properties = semanticsItem)

        // Track item positions relative to the login button
        if (showLoginButton) { // Only track positions if button is visible
            // Positions are recorded only while the login button is shown.
            itemModifier = itemModifier.onGloballyPositioned(
                { coordinates: LayoutCoordinates ->
                    // Use top of item for simple comparison
                    val itemTop = coordinates.boundsInWindow().top
                    // Each layout pass appends a new pair, so one index can appear several times.
                    // sortedBy is stable, so the earliest pair recorded for an index stays first
                    // among its duplicates.
                    entryPositions.element =
                        (entryPositions.element + Pair(index, itemTop)).sortedBy { it.first }
                }
            )
        }

        itemModifier = itemModifier.onFocusChanged(
            { fs: FocusState ->
                if (fs.isFocused) {
                    // Each focus gain starts its own coroutine, which ends after a single scroll.
                    scope.launch {
                        while (true) {
                            val positions = entryPositions.element
                            // Waits until at least index + 1 positions have been recorded.
                            if (positions.size > index) {
                                val focusedItemY = positions
                                    .first { pair -> pair.first == index }.second
                                // The threshold is 180px above the button's top. With the button
                                // at 1800 and the item at 1700, the item is past 1620, so the list
                                // scrolls by 80 and the item lands at 1620. Otherwise the list
                                // scrolls so that this item comes first.
                                if (focusedItemY > buttonPosition.floatValue - 180) {
                                    listState.animateScrollBy(
                                        value = focusedItemY - (buttonPosition.floatValue - 180),
                                        animationSpec = tween(durationMillis = 400)
                                    )
                                } else {
                                    listState.animateScrollToItem(index)
                                }
                                break
                            }
                            // Entries not yet positioned — wait for layout.
                            snapshotFlow { entryPositions.element }
                                .sample(100)
                                .first()
                        }
                    }
                }
                Unit
            }
        )

        TableCellXS(
            modifier = itemModifier,
            text = itemTitle,
            onClick = remember(onEntryClicked, child) { { onEntryClicked(child) } },
            testTag = "accountEntry"
        )
    }
}
