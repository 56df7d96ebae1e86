/*
 * Builds the account list's lazy-list items: one composable renders a section header followed by
 * its entries, and the other renders a single text entry. Both attach layout callbacks that record
 * where entries sit. They also attach focus callbacks that compare those positions with the login
 * button's position and scroll the list. The positions live in a caller-supplied Ref shared across
 * items, so a position must be recorded during layout before a focus change can use it. The
 * section item keys a map by (section, entry), and the single item appends (index, top) pairs to a
 * list.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.account.navigation.UIServiceEntry
import com.ralnenix.blossom.ui.components.listitem.SectionHeader
import com.ralnenix.blossom.ui.components.listitem.TableCellXS
import com.ralnenix.ogkit.base.util.resolve
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

internal class NavigationSectionEntryItem(
    private val child: UIServiceEntry,
    private val showLoginButton: Boolean,
    private val onEntryClicked: (UIServiceEntry) -> Unit,
    private val entryPositions: Ref.ObjectRef<MutableMap<Pair<Int, Int>, Float>>,
    private val index: Int,
    private val scope: CoroutineScope,
    private val buttonPosition: MutableFloatState,
    private val state: LazyListState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // This is a smart cast: an entry that is not a Section fails here with a
        // ClassCastException, so only sections may be passed in.
        child as UIServiceEntry.Section
        val text = child.label.resolve()
        // Rebuilt only when the resolved text or the section changes, so recomposition reuses the
        // same semantics block.
        val semantics = remember(text, child) {
            labelSemantics(
                text = text,
                uiServiceEntry = child,
            )
        }
        Column(
            modifier = Modifier.semantics(properties = semantics),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(
                text = text,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .semantics {
                        heading()
                    },
            )
            // An entry's position in children becomes its entryIndex. It is the second half of the
            // map key and also sets the row semantics.
            child.children.forEachIndexed { entryIndex, entry ->
                val label = entry.label.resolve()
                // Keyed on entryIndex alone, since the semantics depend on nothing else; entry 0
                // becomes row 1.
                val entrySemantics = remember(entryIndex) { indexSemantics(entryIndex) }
                var modifier = Modifier.semantics(properties = entrySemantics)
                // Positions are recorded only while the login button shows. Without them, the
                // focus callback below finds no key and does nothing.
                if (showLoginButton) {
                    modifier = modifier.onGloballyPositioned(
                        EntryPositionCallback(
                            entryPositions = entryPositions,
                            sectionIndex = index,
                            index = entryIndex,
                        )
                    )
                }
                // The qualified this picks the class's CoroutineScope, because the invoke
                // parameter named scope is a LazyItemScope that shadows it.
                modifier = modifier.onFocusChanged(
                    EntryFocusCallback(
                        entryPositions = entryPositions,
                        sectionIndex = index,
                        index = entryIndex,
                        scope = this@NavigationSectionEntryItem.scope,
                        buttonPosition = buttonPosition,
                        state = state
                    )
                )
                // The click action is remembered per handler and entry, so recompositions hand
                // TableCellXS the same instance.
                TableCellXS(
                    text = label,
                    modifier = modifier,
                    onClick = remember(onEntryClicked, entry) {
                        EntryClickAction(
                            onEntryClicked = onEntryClicked,
                            entry = entry,
                        )
                    },
                    clickLabel = "accountEntry",
                )
            }
        }
    }

}

/** The semantics of a section: its [text], and its header and entries as rows. */
private fun labelSemantics(text: String, uiServiceEntry: UIServiceEntry): SemanticsPropertyReceiver.() -> Unit =
    AccountScreenSemanticsAction.Action(uiServiceEntry, text, isList = false)

/** The semantics of a section's entry at [index]: its row, after the header's. */
private fun indexSemantics(index: Int): SemanticsPropertyReceiver.() -> Unit = {
    collectionItemInfo = CollectionItemInfo(index + 1, 1, 0, 1)
}

/**
 * A single navigation entry row in the entries list.
 */
@OptIn(FlowPreview::class, ExperimentalComposeUiApi::class)
internal class NavigationEntryItem(
    private val child: UIServiceEntry,
    private val index: Int,
    private val showLoginButton: Boolean,
    private val onEntryClicked: (UIServiceEntry) -> Unit,
    private val entryPositions: Ref.ObjectRef<List<Pair<Int, Float>>>,
    private val scope: CoroutineScope,
    private val buttonPosition: MutableFloatState,
    private val listState: LazyListState
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Renders one text entry. Positions go into a list of (index, top) pairs, and focus runs a
     * scroll that retries until this entry's position is known.
     */
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        // The cast throws if the entry is not a Text.
        val itemTitle = (child as UIServiceEntry.Text).label.resolve()

        // Remembered per index. For index 3 the node gets the content description entry3, and
        // testTagsAsResourceId exposes test tags to test tooling as resource ids.
        val semanticsItem: SemanticsPropertyReceiver.() -> Unit = remember(index) {
            {
                testTagsAsResourceId = true
                contentDescription = "entry$index"
            }
        }

        var itemModifier = Modifier.semantics(properties = semanticsItem)

        // Track item positions relative to the login button
        if (showLoginButton) { // Only track positions if button is visible
            itemModifier = itemModifier.onGloballyPositioned(
                { coordinates: LayoutCoordinates ->
                    // Use top of item for simple comparison
                    val itemTop = coordinates.boundsInWindow().top
                    // Each layout appends a new pair rather than replacing one. sortedBy is
                    // stable, so among pairs with the same index the latest stays last. For
                    // example, [(0,100),(1,200)] plus (0,90) gives [(0,100),(0,90),(1,200)].
                    entryPositions.element =
                        (entryPositions.element + Pair(index, itemTop)).sortedBy { it.first }
                }
            )
        }

        // Only a focus gain while the button shows starts work, and each such gain launches a new
        // coroutine on the class's scope.
        itemModifier = itemModifier.onFocusChanged(
            { fs: FocusState ->
                if (fs.isFocused && showLoginButton) {
                    scope.launch {
                        // Loops until the list holds more pairs than index, then scrolls once and
                        // stops. Between checks it waits for one sampled emission of the shared
                        // ref before reading it again.
                        while (true) {
                            val positions = entryPositions.element
                            // A list of 4 pairs admits indexes 0 through 3.
                            if (positions.size > index) {
                                // last takes the most recent top recorded for this index, given
                                // the stable ordering kept when appending.
                                val focusedItemY = positions
                                    .last { pair -> pair.first == index }.second
                                // The threshold sits 180 above the button position. For example, a
                                // button at 1000 gives 820. A top of 900 scrolls the list by 80
                                // over 400 ms, while a top of 700 calls animateScrollToItem with
                                // this entry's index instead.
                                if (focusedItemY > buttonPosition.floatValue - 180) {
                                    listState.animateScrollBy(
                                        value = focusedItemY - (buttonPosition.floatValue - 180),
                                        animationSpec = tween(durationMillis = 400)
                                    )
                                } else {
                                    listState.animateScrollToItem(index)
                                }
                                // Leaving the loop after one scroll ends the coroutine.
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

        // The click lambda is remembered per handler and entry and passes this entry to
        // onEntryClicked.
        TableCellXS(
            modifier = itemModifier,
            text = itemTitle,
            onClick = remember(onEntryClicked, child) { { onEntryClicked(child) } },
            testTag = "accountEntry"
        )
    }
}
