/*
 * Holds every argument of an ImageContentLayout call and replays that call when a Composer invokes
 * it.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import io.ktor.network.tls.ImageContentLayout

class ImageContentLayoutContent(
    private val modifier: Modifier,
    private val width: Dp,
    private val height: Dp,
    private val content: ComposableLambdaImpl,
    private val changed: Int,
    private val mask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The stored changed value gets its lowest bit set before updateChangedFlags, so 4 becomes
        // 5 and 5 stays 5; mask passes through unchanged.
        ImageContentLayout(
            modifier,
            width,
            height,
            content,
            composer,
            updateChangedFlags(changed.or(1)),
            mask
        )
    }
}
