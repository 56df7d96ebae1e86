package com.ralnenix.blossom.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Empty space of the size that [modifier] gives it. */
@Composable
fun BlossomSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier)
}
