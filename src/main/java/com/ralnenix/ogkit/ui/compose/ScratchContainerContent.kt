/*
 * Replays a ScratchContainer call with the stored arguments. The constructor takes onScratched
 * first, but the call passes modifier, threshold and media before it.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ralnenix.appkit.deals.model.Asset
import com.ralnenix.blossom.deals.ui.screens.game.scratch.ScratchContainer

class ScratchContainerContent(
    private val onScratched: () -> Unit,
    private val threshold: Float,
    private val modifier: Modifier,
    private val media: Asset.Media,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The flags are always updateChangedFlags(0x0001), not values from the caller.
        ScratchContainer(
            modifier,
            threshold,
            media,
            onScratched,
            composer,
            updateChangedFlags(0x0001)
        )
    }
}
