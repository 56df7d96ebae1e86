/*
 * Settles the current page's zoom once a transform gesture ends: it clears the per-gesture
 * horizontal offset and accumulated zoom, then pulls the scale back into the firstLevel to
 * lastLevel range if it has left it.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EndTransformAction(
    private val gestureConsumer: TransformableGestureConsumer,
    private val coroutineScope: CoroutineScope,
    private val size: Size,
) {

    suspend fun run() {
        gestureConsumer.extraHorizontalOffset = Offset.Zero

        // Always make sure we reset the accumulated scale (gradual zoom).
        gestureConsumer.totalZoomChange = 0f

        val pagerZoomState = gestureConsumer.pagerZoomState

        // Under-zoom is animated inline, so run suspends until it ends; over-zoom runs in launched
        // coroutines and run returns before they finish.
        if (pagerZoomState.scale.value < pagerZoomState.firstLevel) {
            pagerZoomState.scale.animateTo(pagerZoomState.firstLevel)
        }
        else if (pagerZoomState.scale.value > pagerZoomState.lastLevel) {
            coroutineScope.launch {
                onTransformEndAnimation(gestureConsumer)
            }

            // The limits are computed for lastLevel, not the current over-zoomed scale.
            val maxScroll = TransformableGestureConsumer.computeMaxScroll(size, pagerZoomState.lastLevel)
            val newOffset = applyLimits(pagerZoomState.offset.value, maxScroll.first, maxScroll.second).first
            coroutineScope.launch {
                onTransformEndOffset(gestureConsumer, newOffset)
            }
        }
    }

}
