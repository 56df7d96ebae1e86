/*
 * Draws a rounded outline outside the element's bounds whenever the shared visible flag is true,
 * acting as a DrawScope lambda.
 */
package com.ralnenix.blossom.productdetail.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

internal class SelectedBorderDrawer(
    private val color: Color,
    private val visible: MutableState<Boolean>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (visible.value) {
            val strokeWidth = scope.run { 2.dp.toPx() }
            val cornerRadius = scope.run { 8.dp.toPx() }
            val width = strokeWidth * 2
            // The rect grows by strokeWidth on each side and the stroke, twice strokeWidth, is
            // centred on it, so with 2.dp the band runs from the bounds edge to 4.dp outside.
            scope.drawRoundRect(
                color = color,
                topLeft = Offset(-strokeWidth, -strokeWidth),
                size = Size(scope.size.width + width, scope.size.height + width),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                style = Stroke(strokeWidth * 2)
            )
        }
    }
}
