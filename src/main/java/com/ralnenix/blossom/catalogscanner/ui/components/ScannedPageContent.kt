/*
 * Shows a scanned catalog page as a vertical list: an optional video item, an optional title, then
 * product tiles in wrapping rows laid out by CustomFlowRow. During measurement the flow layout
 * reports how many tiles fit in each row, and ScannedPageContent keeps that in state. On the next
 * composition, findRowAndColumn turns each tile's position into a row and column for accessibility
 * collection info. Row numbers are shifted by one for each video or title row present, so the
 * list's collection info matches the info on each item.
 */
package com.ralnenix.blossom.catalogscanner.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnenix.appkit.l10n.catalogScanner
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.catalogscanner.model.Product
import com.ralnenix.blossom.catalogscanner.model.VideoProduct
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.blossom.ui.theme.l10n
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder

import kotlin.math.max

/**
 * Column count the list reports before any layout has filled columnsPerRow.
 */
private const val COLUMNS_PER_ROW_ON_PORTRAIT_FALLBACK = 2

@Composable
fun CatalogScope.ScannedPageContent(
    products: List<Product>,
    videoProduct: VideoProduct?,
    catalogPage: String?,
    onProductClicked: (link: String) -> Unit,
) {
    l10n.catalogScanner
    // A null catalogPage fills the placeholder with an empty string. The text is also the list's
    // content description, even when no title row is shown.
    val titleText = getString(
        "catalogScanner.products.title",
        "%{catalogPage}" to catalogPage.orEmpty(),
    )
    // Tile counts per row from the last measure pass. It is empty on the first composition, and
    // changing it causes recomposition.
    val columnsPerRow = remember { mutableStateListOf<Int>() }
    val lazyListState = rememberLazyListState()

    // Row and column are captured when this list is built, so tiles get correct grid info only
    // after the composition that follows a layout report.
    val productsAsComposableList = buildList<@Composable () -> Unit> {
        products.forEachIndexed { index, product ->
            val position = index + 1

            // Find row and column of product in the grid to set accessibility information
            val (rowIndex, columnIndex) = findRowAndColumn(position, columnsPerRow)
            add {
                Box(modifier = Modifier.keyboardFocusBorder()) {
                    ProductTile(
                        product = product,
                        modifier = Modifier
                            .clickable(
                                onClick = { onProductClicked(product.url) },
                            )
                            .semantics(mergeDescendants = false) {
                                // Offset cell numbers by 1 if video or title row available
                                val cellNumber = rowIndex + (if (videoProduct != null) 1 else 0) + (if (catalogPage != null) 1 else 0)
                                // The arguments are row index, row span, column index and column
                                // span.
                                collectionItemInfo = CollectionItemInfo(
                                    cellNumber,
                                    1,
                                    columnIndex,
                                    1,
                                )
                                contentDescription = product.title
                            },
                    )
                }
            }
        }
    }

    // With no products nothing is drawn, including the video and the title.
    if (products.isNotEmpty()) {
        LazyColumn(
            modifier = Modifier
                .background(
                    color = Theme.colors.background.surface,
                    shape = RectangleShape,
                )
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                )
                .semantics(mergeDescendants = false) {
                    collectionInfo = CollectionInfo(
                        // If video or title is available, offset rowCount by 1
                        rowCount = columnsPerRow.size + (if (videoProduct != null) 1 else 0) + (if (catalogPage != null) 1 else 0),
                        columnCount = columnsPerRow.maxOrNull() ?: COLUMNS_PER_ROW_ON_PORTRAIT_FALLBACK,
                    )
                    this.contentDescription = titleText
                },
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            videoProduct?.let {
                item {
                    // A video click passes its buttonLink through the same callback that product
                    // tiles use.
                    this@ScannedPageContent.VideoProduct(it) { video -> onProductClicked(video.buttonLink) }
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
            catalogPage?.let {
                item {
                    ResultTitle(titleText, videoProduct)
                }
            }
            item {
                CustomFlowRow(
                    list = productsAsComposableList,
                    onLayoutCalculated = { rows ->
                        if (columnsPerRow.toList() != rows) {
                            columnsPerRow.clear()
                            columnsPerRow.addAll(rows)
                        }
                    },
                )
            }
        }
    }
}

@Composable
fun ResultTitle(titleText: String, videoProduct: VideoProduct?) {
    Text(
        text = titleText,
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // The title row follows the video row if there is one
                collectionItemInfo = CollectionItemInfo(
                    if (videoProduct != null) 1 else 0,
                    1,
                    0,
                    1,
                )
            },
        color = Theme.colors.text.onLight,
        style = Theme.typography.label,
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Lays out the given composables in rows, wrapping to a new row when the next one doesn't fit,
 * and reports the number of elements per row.
 */
@Composable
fun CustomFlowRow(
    modifier: Modifier = Modifier,
    list: List<@Composable () -> Unit>,
    spacing: Dp = 8.dp,
    onLayoutCalculated: (columnsPerRow: List<Int>) -> Unit,
) {
    // Created once, so the spacing and callback from the first composition are kept.
    val measurePolicy = remember {
        MeasurePolicy { measurables, constraints ->
            val maxWidth = constraints.maxWidth
            // Each child is measured with the full incoming constraints, so a single tile may take
            // the whole width.
            val placeables = measurables.map { it.measure(constraints) }
            var rowHeight = 0
            val columnsPerRow = mutableListOf<Int>()
            val rowHeights = mutableListOf<Int>()
            var rowWidth = 0
            var totalHeight = 0
            var columnCount = 0
            placeables.forEach { placeable ->
                // Start a new row when the placeable doesn't fit into the current one
                if (placeable.width + rowWidth > maxWidth) {
                    totalHeight += rowHeight + spacing.roundToPx()
                    columnsPerRow.add(columnCount)
                    rowHeights.add(rowHeight)
                    rowHeight = 0
                    rowWidth = 0
                    columnCount = 0
                }
                // The running width includes a gap after every tile, so the fit test already
                // counts the gap before the next tile.
                rowWidth += placeable.width + spacing.roundToPx()
                rowHeight = max(rowHeight, placeable.height)
                columnCount++
            }
            // Closes the last row, which has no trailing spacing added to the height. Its height
            // is not stored because placement never moves past it.
            if (rowWidth > 0) {
                totalHeight += rowHeight
                columnsPerRow.add(columnCount)
            }
            // Called during every measure pass. The caller must not change anything that this
            // layout depends on.
            onLayoutCalculated(columnsPerRow)
            layout(maxWidth, totalHeight) {
                var x = 0
                var y = 0
                var row = 0
                placeables.forEach { placeable ->
                    if (placeable.width + x > maxWidth) {
                        y += rowHeights[row] + spacing.roundToPx()
                        row++
                        x = 0
                    }
                    placeable.placeRelative(x, y)
                    x += placeable.width + spacing.roundToPx()
                }
            }
        }
    }
    Layout(
        content = { list.forEach { it() } },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Walks rows in order, counting 1-based positions. Example: with rows [2, 2, 1], position 4 gives
 * row 1, column 1.
 */
private fun findRowAndColumn(position: Int, columnsPerRow: List<Int>): Pair<Int, Int> {
    var elementCount = 1
    columnsPerRow.forEachIndexed { rowIndex, numberOfElements ->
        (1..numberOfElements).forEach {
            if (elementCount == position) {
                return Pair(rowIndex, it - 1)
            } else {
                elementCount++
            }
        }
    }

    // Reached when the position is past every counted tile, as on the first composition when
    // columnsPerRow is empty. Every tile then reports row 0, column 0.
    return Pair(0, 0)
}
