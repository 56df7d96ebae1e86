/*
 * Takes an image scope and an error state and draws the stored placeholder on its background in
 * place of any error content. The scope and the error are not used.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

class PlaceholderErrorSlot(
    private val placeholder: Painter,
    private val placeholderBackground: Color,
) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer, Int, Unit> {
    override fun invoke(
        scope: SubcomposeAsyncImageScope,
        error: AsyncImagePainter.State.Error,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the masked flags equal 128 and the composer allows it: 0x80 may skip,
        // while 0x81 or 0 always draws.
        if ((changed and 0x81) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PlaceholderImage(null, placeholder, placeholderBackground, composer, 0, 1)
        }
    }
}
