/*
 * Replays a SlideShow call with the stored images, modifier and duration. Here mask comes before
 * the composer, and changed gets its lowest bit set, so 8 becomes 9.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import io.ktor.util.SlideShow

class SlideShowContent(
    private val images: List<Any>,
    private val modifier: Modifier,
    private val duration: Long,
    private val mask: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        SlideShow(images, modifier, duration, mask, composer, updateChangedFlags(changed.or(1)))
    }
}
