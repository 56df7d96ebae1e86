/*
 * Draws a scanner focus frame inside a column: a row with a shaded strip on each side and a
 * central canvas with corner brackets. The frame's height is a weighted share of the parent
 * column, and that weight drops on narrow screens when fonts are enlarged. EdgeBox paints the
 * overlay-colored side strips.
 */
package com.ralnenix.blossom.catalogscanner.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.util.isWideScreen

@Composable
fun ColumnScope.FocusArea() {
    // Converted to pixels because drawLine works in px. For example, at density 2 a narrow screen
    // gives 60dp → 120px.
    val bracketLength = with(LocalDensity.current) {
        if (isWideScreen()) 45.dp.toPx() else 60.dp.toPx()
    }
    // Kept in dp and converted inside the draw scope, where density is available.
    val bracketStrokeWidth = 4.dp
    val backgroundColors = LocalOGColors.current.background
    val fontScale = LocalConfiguration.current.fontScale
    // Larger fonts leave less vertical room for the focus area on narrow screens.
    val focusAreaWeight = if (isWideScreen()) {
        4f
    } else {
        // Only a font scale strictly above 1 switches to weight 3; a scale of exactly 1 keeps 4.
        if (fontScale > 1f) {
            3f
        } else {
            4f
        }
    }
    Box(
        modifier = Modifier
            .weight(focusAreaWeight)
            .fillMaxWidth()
            .semantics { },
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            EdgeBox(modifier = Modifier.weight(1f).fillMaxHeight())
            // Row weights are 1:6:1 on narrow screens, giving the canvas 6/8 = 75% of the width,
            // and 1:10:1 on wide screens, giving it about 83%. The padding insets the brackets by
            // 16dp from the shaded strips.
            Canvas(
                modifier = (
                    if (isWideScreen()) {
                        Modifier.weight(10f)
                    } else {
                        Modifier.weight(6f)
                    }
                    ).fillMaxHeight()
                    .padding(16.dp),
                onDraw = {
                    val bracketColor = backgroundColors.background0

                    fun drawBracketLine(start: Offset, end: Offset) {
                        // The round cap extends each line by half the stroke width past its
                        // endpoints, so the two lines at a corner overlap into a rounded joint.
                        drawLine(
                            color = bracketColor,
                            start = start,
                            end = end,
                            strokeWidth = bracketStrokeWidth.toPx(),
                            cap = StrokeCap.Round,
                        )
                    }

                    val width = size.width
                    val height = size.height
                    // Corner brackets: one horizontal and one vertical line per corner.
                    drawBracketLine(Offset(0f, 0f), Offset(bracketLength, 0f))
                    drawBracketLine(Offset(0f, 0f), Offset(0f, bracketLength))
                    drawBracketLine(Offset(width, 0f), Offset(width - bracketLength, 0f))
                    drawBracketLine(Offset(width, 0f), Offset(width, bracketLength))
                    drawBracketLine(Offset(0f, height), Offset(bracketLength, height))
                    drawBracketLine(Offset(0f, height), Offset(0f, height - bracketLength))
                    drawBracketLine(Offset(width, height), Offset(width - bracketLength, height))
                    drawBracketLine(Offset(width, height), Offset(width, height - bracketLength))
                },
            )
            // Same weight as the leading strip, so the canvas stays centered.
            EdgeBox(modifier = Modifier.weight(1f).fillMaxHeight())
        }
    }
}

/**
 * The overlay background is appended after the caller's modifier, so the caller's weight and size
 * apply first.
 */
@Composable
fun EdgeBox(modifier: Modifier, content: @Composable BoxScope.() -> Unit = {}) {
    Box(
        modifier = modifier.background(Theme.colors.overlay.solid60),
        content = content,
    )
}
