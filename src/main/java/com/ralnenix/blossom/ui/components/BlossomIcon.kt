package com.ralnenix.blossom.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** An icon drawn in its own colours (no tint). */
@Composable
fun BlossomIcon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier) {
    Icon(painter, contentDescription, modifier, tint = Color.Unspecified)
}
