package com.ralnenix.blossom.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The dimension tokens of the Sunshine theme: spacings named by their size, and the corner radii
 * of rounded shapes (full rounds a control's ends completely).
 */
@Immutable
data class SunshineDimensions(val spacing: Spacing = Spacing(), val shape: Shape = Shape()) {
    @Immutable
    data class Spacing(
        val _2: Dp = 2.dp,
        val _4: Dp = 4.dp,
        val _8: Dp = 8.dp,
        val _12: Dp = 12.dp,
        val _16: Dp = 16.dp,
        val _20: Dp = 20.dp,
        val _24: Dp = 24.dp,
        val _64: Dp = 64.dp,
    )

    @Immutable
    data class Shape(
        val extra: Extra = Extra(),
        val small: Dp = 4.dp,
        val medium: Dp = 8.dp,
        val full: Dp = 1000.dp,
    ) {
        @Immutable
        data class Extra(val small: Dp = 2.dp)
    }
}
