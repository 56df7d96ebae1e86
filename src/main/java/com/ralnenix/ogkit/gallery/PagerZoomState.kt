package com.ralnenix.ogkit.gallery

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset

class PagerZoomState(
    /**
     * A list of possible zoom levels that will be changed in-sequence when double tapping on the image.
     */
    val zoomLevels: List<Float> = listOf(1f, 2f, 3f),

    /**
     * The (negative) scale by which the image will bounce on the left and right sides.
     */
    val minUnderZoom: Float = Float.MIN_VALUE,
) {

    val initialScale = 1f

    /**
     * The (positive) scale by which the image will bounce on the left and right sides.
     */
    val maxOverZoom = 4f

    init {
        // Double tap needs at least one level to cycle through.
        if (zoomLevels.isEmpty()) {
            throw IllegalArgumentException("Must define at least one zoom level.")
        }
        // Ascending order lets double tap find the next level with firstOrNull; equal neighbours
        // still pass.
        if (zoomLevels.sorted() != zoomLevels) {
            throw IllegalArgumentException("Zoom levels must be in ascending order.")
        }
    }

    /**
     * The actual zoom scale. Can be modified internally.
     */
    val scale = Animatable(1f)

    /**
     * The offset by which the image is currently translated. Can be modified internally.
     */
    val offset = Animatable(Offset.Zero, Offset.VectorConverter)

    /**
     * The first level that has been configured, or the [minUnderZoom] level.
     */
    val firstLevel by lazy {
        // Lazy, so it is computed on first read, after init has checked the levels.
        computeFirstLevel(this)
    }

    /**
     * The last level that has been configured, or the [maxOverZoom] level.
     */
    val lastLevel by lazy {
        computeLastLevel(this)
    }
    
}
