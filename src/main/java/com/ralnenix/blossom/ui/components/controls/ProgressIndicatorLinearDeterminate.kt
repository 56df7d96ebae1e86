/*
 * Draws Material 3's linear progress indicator across its parent's width; no progress value is
 * passed in, so callers cannot set one.
 */
package com.ralnenix.blossom.ui.components.controls

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A full-width progress bar. */
@Composable
fun ProgressIndicatorLinearDeterminate() {
    LinearProgressIndicator(Modifier.fillMaxWidth())
}
