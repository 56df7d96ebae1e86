package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An image over its content: [content] emits the image first, then the content. The content takes the
 * height it needs; the image gets the rest above it, at most [imageMaxHeight], [spacing] apart.
 */
@Composable
fun ImageContentLayout(
    modifier: Modifier = Modifier,
    spacing: Dp = 16.dp,
    imageMaxHeight: Dp = 240.dp,
    content: @Composable () -> Unit,
) {
    Layout(content, modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val below = measurables.drop(1).map { it.measure(loose.copy(maxHeight = Constraints.Infinity)) }
        val gap = spacing.roundToPx()
        val belowHeight = below.sumOf { it.height }
        val room = if (constraints.hasBoundedHeight) constraints.maxHeight - belowHeight - gap else Constraints.Infinity
        val maxImage = if (imageMaxHeight == Dp.Infinity) room else minOf(room, imageMaxHeight.roundToPx())
        val image = measurables.firstOrNull()?.measure(loose.copy(maxHeight = maxImage.coerceAtLeast(0)))
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else (image?.height ?: 0) + gap + belowHeight
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else (listOfNotNull(image) + below).maxOfOrNull { it.width } ?: 0
        layout(width, height) {
            image?.placeRelative((width - image.width) / 2, 0)
            var y = (image?.height ?: 0) + gap
            below.forEach {
                it.placeRelative((width - it.width) / 2, y)
                y += it.height
            }
        }
    }
}
