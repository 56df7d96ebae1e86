/*
 * Renders a full-size box whose LazyColumn lists the children of a navigation entry and, when
 * showLoginButton is set, overlays a login button pinned to the bottom. The list body comes from
 * entriesContentLambda, which adds an account customer item on the top level while logged in, then
 * one item per child, choosing a section item or a single entry item. The button writes the window
 * top of its bounds into buttonPosition, and every item receives that state along with the list
 * state and a coroutine scope. Text entries share the caller's entryPositions holder, while
 * sections share a map that is created anew each time the lambda runs.
 */
package com.ralnenix.blossom.account.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.account.navigation.UIServiceEntry
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Scaffold content listing the entries of a navigation entry,
 * with an optional login button at the bottom.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class NavigationEntriesListContent(
    private val resolvedTitleString: String,
    private val entry: UIServiceEntry,
    private val isLoggedIn: Boolean,
    private val showLoginButton: Boolean,
    private val onLoginClicked: () -> Unit,
    private val isTopLevel: Boolean,
    private val onAccountClicked: () -> Unit,
    private val onEntryClicked: (UIServiceEntry) -> Unit,
    private val entryPositions: Ref.ObjectRef<List<Pair<Int, Float>>>,
    private val buttonPosition: MutableFloatState
) : @Composable (CatalogScope, PaddingValues) -> Unit {
    /**
     * Applies the scaffold's padding to the outer box, so the list and the overlaid button both
     * sit inside the scaffold's content area.
     */
    @Composable
    override fun invoke(scope: CatalogScope, padding: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // Remembered across recompositions and handed to every list item, so items can launch
            // work tied to this composition.
            val coroutineScope = rememberCoroutineScope()
            // The same state drives the LazyColumn and is passed to each item.
            val listState = rememberLazyListState()

            // Rebuilt only when the title or entry changes; it turns on test tags as resource ids
            // and sets the list's content description to the resolved title.
            val semanticsTitle = remember(resolvedTitleString, entry) {
                { s: SemanticsPropertyReceiver -> s.testTagsAsResourceId = true; s.contentDescription = resolvedTitleString; }
            }
            // Bottom content padding depends only on isLoggedIn, not on showLoginButton: 80dp when
            // logged out and 32dp when logged in.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .semantics(properties = semanticsTitle),
                state = listState,
                contentPadding = if(!isLoggedIn) {PaddingValues(bottom = 80.dp)} else {PaddingValues(bottom = 32.dp)},
                content = entriesContentLambda(isLoggedIn, isTopLevel, entry, onAccountClicked, showLoginButton, onEntryClicked, entryPositions, coroutineScope, buttonPosition, listState)
            )

            // Login button at the bottom
            if (showLoginButton) {
                // Remembered with no keys, so this semantics block is created once and only
                // enables test tags as resource ids for the button.
                val mod = Modifier
                    .semantics(properties = remember { { s: SemanticsPropertyReceiver -> s.testTagsAsResourceId = true; } })
                // The positioned callback is remembered without keys and keeps the first
                // buttonPosition it captured. Each layout stores the button's top edge in window
                // coordinates, for example 1800f, in that state. Because align comes before
                // padding, the button sits 16dp above the box's bottom edge.
                LoginButton(
                    modifier = mod
                        .onGloballyPositioned(
                            onGloballyPositioned =
                            remember {
                            { c: LayoutCoordinates -> buttonPosition.floatValue = c.boundsInWindow().top; }
                        }
                        )
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 16.dp),
                    scope = scope,
                    onClick = onLoginClicked
                )
            }
        }
    }
}

/**
 * The list's items: the customer block on the top level while logged in, then one item per entry,
 * a section with its header and entries or a single entry.
 */
private fun entriesContentLambda(
    isLoggedIn: Boolean,
    isTopLevel: Boolean,
    entry: UIServiceEntry,
    onAccountClicked: () -> Unit,
    showLoginButton: Boolean,
    onEntryClicked: (UIServiceEntry) -> Unit,
    entryPositions: Ref.ObjectRef<List<Pair<Int, Float>>>,
    scope: CoroutineScope,
    buttonPosition: MutableFloatState,
    listState: LazyListState,
): LazyListScope.() -> Unit = {
    if (isTopLevel && isLoggedIn) item { AccountCustomerItem(onAccountClicked).invoke(this) }
    val sectionPositions = Ref.ObjectRef<MutableMap<Pair<Int, Int>, Float>>().apply { element = mutableMapOf() }
    entry.children.forEachIndexed { index, child ->
        when (child) {
            is UIServiceEntry.Section -> item {
                // Section items receive the per-run sectionPositions map and their index among the
                // children, not entryPositions.
                NavigationSectionEntryItem(child, showLoginButton, onEntryClicked, sectionPositions, index, scope, buttonPosition, listState)
                    .invoke(this)
            }
            is UIServiceEntry.Text -> item {
                // Text entries receive the caller's entryPositions holder and their index among
                // the children; a child that matches neither branch adds no item.
                NavigationEntryItem(child, index, showLoginButton, onEntryClicked, entryPositions, scope, buttonPosition, listState)
                    .invoke(this)
            }
        }
    }
}
