/*
 * Registers a zoom gesture consumer for one page while its content is composed and draws that
 * content scaled and shifted by the zoom state, clipped to the page's bounds.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer

internal class PagerContentScope(
    @JvmField val pagerState: PagerState,
    @JvmField val page: Int,
) {

    @Composable
    fun Modifier.Companion.transformablePagerContent(pagerZoomState: PagerZoomState): Modifier {
        // Disposal removes whatever sits under page, even a consumer registered for it later.
        DisposableEffect(Unit) {
            pagerState.gestureConsumers[page] = TransformableGestureConsumer(pagerZoomState)
            onDispose { pagerState.gestureConsumers.remove(page) }
        }
        // Clipping outside the layer keeps zoomed content from spilling past the page.
        val clipped = clipToBounds()
        val modifierGraphicsLayer = clipped.graphicsLayer {
            scaleX = pagerZoomState.scale.value
            scaleY = pagerZoomState.scale.value
            translationX = pagerZoomState.offset.value.x
            translationY = pagerZoomState.offset.value.y
        }
        return modifierGraphicsLayer
    }
}
