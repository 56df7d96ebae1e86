/*
 * Loads a Lottie composition from a raw resource and shows it at full width and a fixed 240 dp
 * height. The fit screen and the result screen both use it.
 */
package com.ralnenix.blossom.brafittingguide.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

/** The guide's Lottie animation in the raw resource [rawRes], played once. */
@Composable
fun BfgLottieAnimation(rawRes: Int) {
    // The composition loads asynchronously, so the delegate is null at first. Until it is ready,
    // LottieAnimation draws nothing, but the modifier still reserves the space.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    LottieAnimation(composition, Modifier.fillMaxWidth().height(240.dp))
}
