// Stand-in for the headed lazy grid library (ua.hospes.lazygrid), which the registry does not serve:
// the members this app calls, handed on to Compose foundation's lazy grid, whose sticky headers span
// the whole line.
package ua.hospes.lazygrid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.LazyGridScope as FoundationGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid as FoundationLazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState as foundationRememberLazyGridState

/** The columns of a grid. */
object GridCells {
    fun Fixed(count: Int): androidx.compose.foundation.lazy.grid.GridCells =
        androidx.compose.foundation.lazy.grid.GridCells.Fixed(count)
}
typealias GridItemSpan = androidx.compose.foundation.lazy.grid.GridItemSpan
typealias LazyGridItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemScope
typealias LazyGridItemSpanScope = androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

fun GridItemSpan(currentLineSpan: Int): GridItemSpan = androidx.compose.foundation.lazy.grid.GridItemSpan(currentLineSpan)

/** Receiver of a [LazyVerticalGrid]'s content: items, and headers that stay pinned while the grid scrolls. */
class LazyGridScope internal constructor(private val scope: FoundationGridScope) {

    fun item(
        key: Any? = null,
        span: (LazyGridItemSpanScope.() -> GridItemSpan)? = null,
        contentType: Any? = null,
        content: @Composable LazyGridItemScope.() -> Unit,
    ) = scope.item(key, span, contentType, content)

    fun stickyHeader(
        key: Any? = null,
        span: (LazyGridItemSpanScope.() -> GridItemSpan)? = null,
        contentType: Any? = null,
        content: @Composable LazyGridItemScope.() -> Unit,
    ) = scope.stickyHeader(key, contentType) { content() }
}

@Composable
fun rememberLazyGridState(): LazyGridState = foundationRememberLazyGridState()

@Composable
fun LazyVerticalGrid(
    columns: androidx.compose.foundation.lazy.grid.GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: LazyGridScope.() -> Unit,
) = FoundationLazyVerticalGrid(
    columns, modifier, state, contentPadding,
    verticalArrangement = verticalArrangement, horizontalArrangement = horizontalArrangement,
) { LazyGridScope(this).content() }
