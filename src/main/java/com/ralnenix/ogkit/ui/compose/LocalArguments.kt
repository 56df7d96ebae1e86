package com.ralnenix.ogkit.ui.compose

import android.os.Bundle
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The arguments of the fragment that shows the composition. Composables that read LocalArguments with
 * no provider above them get an empty Bundle.
 */
val LocalArguments: ProvidableCompositionLocal<Bundle> = staticCompositionLocalOf { Bundle.EMPTY }
