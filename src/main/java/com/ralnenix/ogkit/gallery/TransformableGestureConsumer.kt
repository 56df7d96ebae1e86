/*
 * Applies one multi-touch transform step to a shared PagerZoomState and returns the pan the zoomed
 * content did not consume. onTransform reads scale and offset, rebuilds the offset around the
 * centroid, clamps it to computeMaxScroll bounds, and snaps offset before scale. The two fields
 * keep state between calls and are never reset here.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

internal class TransformableGestureConsumer(
    val pagerZoomState: PagerZoomState
) {
    /**
     * Sum of abs(zoom - 1) over every call, e.g. zooms 1.004 and 0.995 add up to 0.009.
     */
    var totalZoomChange = 0f
    var extraHorizontalOffset = Offset.Zero

    suspend fun onTransform(
        size: Size,
        centroid: Offset,
        pan: Offset,
        zoom: Float,
    ): Offset {
        // Prohibit overzoom
        if (pagerZoomState.scale.value > pagerZoomState.maxOverZoom) return Offset.Zero
        if (pagerZoomState.scale.value < pagerZoomState.minUnderZoom) return Offset.Zero

        // Zoom
        var tempOffset = pagerZoomState.offset.value + pan
        val preLimitOffset = pagerZoomState.offset.value + pan

        if (centroid != Offset.Unspecified) {
            val oldDistance: Float = sqrt(
                (centroid.y - size.center.y) * (centroid.y - size.center.y) +
                    (centroid.x - size.center.x) * (centroid.x - size.center.x)
            )
            val newDistance: Float = oldDistance * zoom
            // atan only yields angles in the right half-plane, so sign flips the vector for
            // centroids left of center: a centroid 100 left of center gives angle 0 and x of -100
            // * zoom.
            val oldAngle: Double = atan((centroid.y - size.center.y) / (centroid.x - size.center.x)).toDouble()
            val sign: Float = if (centroid.x - size.center.x > 0) 1f else -1f
            val diffScaleDistanceX = sign * newDistance * cos(oldAngle).toFloat()
            val diffScaleDistanceY = sign * newDistance * sin(oldAngle).toFloat()
            tempOffset = centroid - (size.center - preLimitOffset) - Offset(diffScaleDistanceX, diffScaleDistanceY)
        }

        // Scroll around
        val scrollLimit = computeMaxScroll(size, pagerZoomState.scale.value)
        var (newOffset, pan) = tempOffset.applyLimits(
            horizontalMax = scrollLimit.first,
            verticalMax = scrollLimit.second
        )
        pagerZoomState.offset.snapTo(newOffset)
        pagerZoomState.scale.snapTo(pagerZoomState.scale.value * zoom)

        // Once zoomed in or after a noticeable zoom change, collect the leftover pan horizontally
        totalZoomChange += abs(zoom - 1f)
        if (pagerZoomState.scale.value > pagerZoomState.firstLevel || totalZoomChange > 0.01) {
            // Once zoomed, the pan builds up in extraHorizontalOffset, bounded to 300 horizontally
            // and 0 vertically, and the second result of applyLimits becomes the returned pan.
            val limited = (extraHorizontalOffset + pan).applyLimits(300f, 0f)
            extraHorizontalOffset = limited.first
            pan = limited.second
        }

        return pan
    }

    companion object {
        fun computeMaxScroll(size: Size, scale: Float): Pair<Float, Float> {
            // Each side allows half the extra scaled size: width 1000 at scale 2 gives 500, and
            // scales at or below 1 give 0.
            val additionalWidthOnEachSide = max(0f, size.width * (scale - 1f))
            val horizontalMax = additionalWidthOnEachSide / 2f
            val additionalHeightOnEachSide = max(0f, size.height * (scale - 1f))
            val verticalMax = additionalHeightOnEachSide / 2f
            return Pair(
                horizontalMax,
                verticalMax
            )
        }
    }
}
