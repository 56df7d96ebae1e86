package com.ralnenix.blossom.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** This style with its sizes kept as designed, not scaled by the user's font size setting. */
val TextStyle.nonSp: TextStyle
    @Composable get() {
        val fontScale = LocalDensity.current.fontScale
        fun TextUnit.unscaled() = if (isSp) (value / fontScale).sp else this
        return copy(fontSize = fontSize.unscaled(), lineHeight = lineHeight.unscaled())
    }
