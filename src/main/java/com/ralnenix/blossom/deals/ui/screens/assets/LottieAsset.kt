/*
 * Loads a Lottie composition from an asset's URL and plays it over the full size, calling back
 * when a finite playback has stopped at its end.
 */
package com.ralnenix.blossom.deals.ui.screens.assets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralnenix.appkit.deals.model.Asset

/** The Lottie animation at [lottie]'s URL, played [iterations] times at [speed]; [onComplete] runs when it ends. */
@Composable
fun LottieAsset(lottie: Asset.Lottie, iterations: Int, speed: Float, onComplete: (() -> Unit)?) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Url(lottie.url))
    val state = animateLottieCompositionAsState(composition, iterations = iterations, speed = speed)
    // Keyed on isAtEnd and isPlaying, the effect reruns whenever either changes; onComplete fires
    // only after a loaded composition has stopped at its end, and AssetTree passes null for it.
    LaunchedEffect(state.isAtEnd, state.isPlaying) {
        if (composition != null && state.isAtEnd && !state.isPlaying) onComplete?.invoke()
    }
    // Progress is passed as a lambda, so each frame reads it at draw time without recomposing this
    // function.
    LottieAnimation(composition, { state.progress }, Modifier.fillMaxSize())
}
