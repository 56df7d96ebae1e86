package com.ralnenix.blossom.productdetail.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Scroll state of an [AddressableRow]: knows where each item sits, so an item can be scrolled to by its key. */
internal class AddressableRowState(val scrollState: ScrollState, private val scope: CoroutineScope) {
    internal val offsets = mutableMapOf<Any?, Int>()

    /** Scrolls the row so that the item of [key] starts at its left edge, if that item is placed. */
    fun scrollTo(key: Any?) {
        val offset = offsets[key] ?: return
        scope.launch { scrollState.animateScrollTo(offset) }
    }
}

/** The items of an [AddressableRow], each under its key. */
internal class AddressableRowScope(private val state: AddressableRowState) {
    @Composable
    fun <T> item(key: T, content: @Composable (T) -> Unit) {
        Box(Modifier.onPlaced { state.offsets[key] = it.positionInParent().x.toInt() }) { content(key) }
    }
}

/**
 * A horizontally scrolling row whose items are addressed by key; [scrollToKey], when not null,
 * is scrolled to once it is placed.
 */
@Composable
internal fun AddressableRow(
    modifier: Modifier,
    state: AddressableRowState,
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    scrollToKey: Any?,
    content: @Composable AddressableRowScope.() -> Unit,
) {
    Row(
        modifier = modifier.horizontalScroll(state.scrollState).padding(contentPadding),
        horizontalArrangement = horizontalArrangement,
    ) {
        AddressableRowScope(state).content()
    }
    LaunchedEffect(scrollToKey) {
        if (scrollToKey != null) {
            while (scrollToKey !in state.offsets) withFrameNanos { }
            state.scrollTo(scrollToKey)
        }
    }
}
