package com.ralnenix.blossom.brafittingguide.ui.utils

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/** The slider position of this size: its index in [sizes] (the first one when it is not there). */
fun String.toSliderValue(sizes: List<String>): Float = sizes.indexOf(this).coerceAtLeast(0).toFloat()

/** Moves a size slider one size along [range] with the arrow keys, through [onValueChange]. */
fun sliderKeyboardInteraction(value: Float, range: List<String>, onValueChange: (Float) -> Unit): (KeyEvent) -> Boolean = { event ->
    val step = when (event.key) {
        Key.DirectionRight, Key.DirectionUp -> 1
        Key.DirectionLeft, Key.DirectionDown -> -1
        else -> 0
    }
    if (step != 0 && event.type == KeyEventType.KeyDown) {
        onValueChange((value + step).coerceIn(0f, (range.size - 1).toFloat()))
        true
    } else {
        false
    }
}
