package com.ralnenix.ogkit.ui.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * While the element has focus, draws a black ring inside a white one within its bounds (the
 * inner form of the focus border of ModifierLambda case 22).
 */
fun Modifier.keyboardFocusBorderInner(): Modifier = focusRings(inside = true)

/** The focus border of the onboarding buttons: the rings around the element's bounds. */
fun Modifier.keyboardFocusBorder(): Modifier = focusRings(inside = false)

/** While the element has focus, a black ring on a white one, [inside] its bounds or around them. */
private fun Modifier.focusRings(inside: Boolean): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    onFocusChanged { focused = it.isFocused }.drawWithContent {
        drawContent()
        if (focused) {
            val thickness = 2.dp.toPx()
            val inset = if (inside) thickness else -thickness
            val size = Size(size.width - inset * 2, size.height - inset * 2)
            drawRect(Color.White, Offset(inset, inset), size, style = Stroke(thickness * 2))
            drawRect(Color.Black, Offset(inset, inset), size, style = Stroke(thickness))
        }
    }
}
