/*
 * Replays a PlaceholderImage call with a stored modifier, which may be null, plus the painter and
 * background color.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class PlaceholderImageContent(
    private val modifier: Modifier?,
    private val placeholder: Painter,
    private val placeholderBackground: Color,
    private val changed: Int,
    private val mask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // changed gets its lowest bit set before updateChangedFlags, so 2 becomes 3; mask is
        // passed as given.
        PlaceholderImage(
            modifier,
            placeholder,
            placeholderBackground,
            composer,
            updateChangedFlags(changed.or(1)),
            mask
        )
    }
}
