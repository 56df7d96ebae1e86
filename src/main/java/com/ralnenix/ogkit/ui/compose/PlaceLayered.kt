/*
 * Works as a placement callback: it places a measured child at offset 0, 0 relative to the layout
 * direction, inside its own graphics layer.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlaceLayered(
    private val placeable: Placeable,
    private val alpha: Float,
) : Function1<PlacementScope, Unit> {
    override fun invoke(placementScope: PlacementScope) {
        with(placementScope) {
            placeable.placeRelativeWithLayer(0, 0) { appBarActionLambda(this@PlaceLayered.alpha) }
        }
    }

    /**
     * Sets the layer's alpha to the stored value, so the child's opacity changes without measuring
     * it again.
     */
    private fun GraphicsLayerScope.appBarActionLambda(alpha: Float) {
        this.alpha = alpha
    }
}
