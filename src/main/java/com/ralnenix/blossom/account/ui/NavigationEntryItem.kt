package com.ralnenix.blossom.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.room.util.DBUtil
import com.ralnenix.blossom.account.navigation.UIServiceEntry
import com.ralnenix.blossom.ui.components.listitem.SectionHeader
import com.ralnenix.blossom.ui.components.listitem.TableCellXS
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Draws one section as a header plus its child entries. The index field is the section index used
 * in the position keys.
 */
private class NavigationEntryItem(
    private val child: UIServiceEntry,
    private val showLoginButton: Boolean,
    private val onEntryClicked: (UIServiceEntry) -> Unit,
    private val entryPositions: Ref.ObjectRef<MutableMap<Pair<Int, Int>, Float>>,
    private val index: Int,
    private val scope: CoroutineScope,
    private val buttonPosition: MutableFloatState,
    private val state: LazyListState,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Smart-casts child to Section. Any other entry type throws ClassCastException here.
        child as UIServiceEntry.Section
        val text = DBUtil.resolve(child.label)
        // Semantics are rebuilt only when the resolved text or the entry changes.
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
                        horizontalHeader()
                    },
            )
            child.children.forEachIndexed { entryIndex, entry ->
                val label = DBUtil.resolve(entry.label)
                val entrySemantics = remember(entryIndex) { indexSemantics(entryIndex) }
                var modifier = Modifier.semantics(properties = entrySemantics)
                // Bottom edges are only tracked while the login button is shown. Without them the
                // focus callback finds no position and does nothing.
                if (showLoginButton) {
                    modifier = modifier.onGloballyPositioned(
                        EntryPositionCallback(
                            entryPositions = entryPositions,
                            sectionIndex = index,
                            index = entryIndex,
                        )
                    )
                }
                modifier = modifier.onFocusChanged(
                    EntryFocusCallback(
                        entryPositions = entryPositions,
                        sectionIndex = index,
                        index = entryIndex,
                        scope = this@NavigationEntryItem.scope,
                        buttonPosition = buttonPosition,
                        state = state
                    )
                )
                // Remembering the action keeps one instance per handler and entry across
                // recompositions.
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
