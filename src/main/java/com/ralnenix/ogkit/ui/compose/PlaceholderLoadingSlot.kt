/*
 * Takes an image scope and a loading state and draws the stored placeholder on its background
 * while loading. It ignores both the scope and the state.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

class PlaceholderLoadingSlot(
    private val placeholder: Painter,
    private val placeholderBackground: Color,
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        state: AsyncImagePainter.State.Loading,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the masked flags equal 128 and the composer allows it: 0x80 may skip,
        // but 0x01 always draws.
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PlaceholderImage(null, placeholder, placeholderBackground, composer, 0, 1)
        }
    }
}
