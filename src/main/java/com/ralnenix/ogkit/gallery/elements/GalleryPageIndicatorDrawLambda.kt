/*
 * Draws a row of outlined dots plus one filled dot placed at currentIndex shifted by the
 * fractional selectedPosition, as a DrawScope lambda.
 */
package com.ralnenix.ogkit.gallery.elements

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.abs
import kotlin.math.pow

internal class GalleryPageIndicatorDrawLambda(
    private val count: Int,
    private val selectedSize: Float,
    private val selectedPosition: Float,
    private val dotRadius: Float,
    private val dotSpacing: Float,
    private val currentIndex: Int,
    private val strokeWidth: Float
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        for (index in 0 until count) {
            // Dot centers sit one diameter plus dotSpacing apart: radius 4 and spacing 6 put index
            // 2 at x 32.
            val centerX = index * (dotRadius * 2 + dotSpacing) + dotRadius
            scope.drawCircle(
                color = Color.Black,
                radius = dotRadius,
                center = Offset(x = centerX, y = dotRadius),
                // Border
                style = Stroke(width = strokeWidth)
            )
        }

        // Clamping keeps the filled dot inside the row, and coerceIn throws when count is 0. Its
        // radius equals selectedSize at selectedPosition 0 or ±1 and shrinks to about 0.76 of it
        // at ±0.5.
        val pos = (currentIndex + selectedPosition).coerceIn(0f, count - 1f)

        // Current Dot
        scope.drawCircle(
            color = Color.Black,
            radius = ((abs(selectedPosition) - .5f).pow(2) + .8f) / 1.05f * selectedSize,
            center = Offset(x = pos * (dotRadius * 2 + dotSpacing) + dotRadius, y = dotRadius)
        )
    }
}
