/*
 * Captures every argument of a PlaceholderAsyncImage call, from the model string through
 * crossfade, and replays that call when a Composer invokes it. The fields map one to one onto the
 * call's parameters, in the same order.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

class PlaceholderAsyncImageContent(
    private val model: String,
    private val modifier: Modifier,
    private val placeholder: Painter,
    private val placeholderBackground: Color,
    private val error: Painter,
    private val alpha: Float,
    private val alignment: BiasAlignment,
    private val contentScale: ContentScale,
    private val crossfade: Boolean,
    private val changed: Int,
    private val mask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest bit keeps all other bits the caller gave: changed = 0 becomes 1, 6
        // becomes 7, and an odd value passes unchanged.
        PlaceholderAsyncImage(
            model,
            modifier,
            placeholder,
            placeholderBackground,
            error,
            alpha,
            alignment,
            contentScale,
            crossfade,
            composer,
            updateChangedFlags(changed.or(1)),
            mask
        )
    }
}
