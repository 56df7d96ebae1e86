/*
 * Draws a line along the modified element's bottom edge, behind its content.
 */
package com.ralnenix.blossom.ui.components.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import com.ralnenix.blossom.ui.theme.Theme

/** The 1dp line under a top app bar. */
@Composable
fun Modifier.appBarDivider(): Modifier {
    val color = Theme.colors.background.background10
    return drawBehind {
        // A 1 dp stroke centred half a dp above the bottom stays fully inside the bounds instead
        // of half spilling below them.
        val y = size.height - 0.5.dp.toPx()
        drawLine(color, Offset(0f, y), Offset(size.width, y), 1.dp.toPx())
    }
}
