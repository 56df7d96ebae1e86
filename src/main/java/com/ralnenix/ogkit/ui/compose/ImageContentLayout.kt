package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An image above its content: the first element of [content] is the image, at most
 * [imageMaxHeight] high; [spacing] below it the other elements follow one under the other, each
 * centred horizontally.
 */
@Composable
fun ImageContentLayout(
    modifier: Modifier = Modifier,
    spacing: Dp = 24.dp,
    imageMaxHeight: Dp = 240.dp,
    content: @Composable () -> Unit,
) {
    Layout(content, modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val imageHeight = if (imageMaxHeight == Dp.Infinity) loose.maxHeight else minOf(imageMaxHeight.roundToPx(), loose.maxHeight)
        val image = measurables.firstOrNull()?.measure(loose.copy(maxHeight = imageHeight))
        val rest = measurables.drop(1).map { it.measure(loose) }
        val placeables = listOfNotNull(image) + rest
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else placeables.maxOfOrNull { it.width } ?: 0
        val gap = if (image != null && rest.isNotEmpty()) spacing.roundToPx() else 0
        val height = placeables.sumOf { it.height } + gap
        layout(width, maxOf(height, constraints.minHeight)) {
            var y = 0
            placeables.forEach {
                it.placeRelative((width - it.width) / 2, y)
                y += it.height + if (it === image) gap else 0
            }
        }
    }
}
