package com.ralnenix.ogkit.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/** Common interface to identify an asset
 * either via a [Drawable] integer resource id or via a [Painter]
 */
public sealed interface AssetDefinition {

    /**
     * Must run in composition because both painterResource and sourcePainter are composable calls.
     */
    @Composable
    public fun getPainter(): androidx.compose.ui.graphics.painter.Painter {
        // Sealed interface makes this when exhaustive, so a new subtype forces a branch here.
        return when(this){
            is Drawable -> painterResource(resId)
            is Painter -> sourcePainter()
        }
    }

    /** Resource id based representation of an asset */
    public data class Drawable(@DrawableRes val resId: Int) : AssetDefinition

    /** Directly provided [Painter] */
    public data class Painter(val sourcePainter: @Composable () -> androidx.compose.ui.graphics.painter.Painter) : AssetDefinition
}
