/*
 * Stores the arguments of a LottieAsset call and repeats that call with the given Composer each
 * time it is invoked.
 */
package com.ralnenix.blossom.deals.ui.screens.assets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.ralnenix.appkit.deals.model.Asset

class LottieAssetLambda(
    private val lottie: Asset.Lottie,
    private val iterations: Int,
    private val speed: Float,
    private val onComplete: (() -> Unit)?,
    private val changed: Int,
    private val changed2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        // Sets bit 1 of the stored changed flags before updateChangedFlags adjusts them, while
        // changed2 is passed on as stored.
        LottieAsset(
            lottie,
            iterations,
            speed,
            onComplete,
            composer,
            updateChangedFlags(changed or 1),
            changed2
        )
    }
}
