package com.ralnenix.blossom.deals.ui.screens.assets

import android.view.Surface
import androidx.compose.foundation.AndroidExternalSurface
import androidx.compose.foundation.AndroidExternalSurfaceScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer

/**
 * A composable which renders an [ExoPlayer] onto an [AndroidExternalSurface].
 */
@Composable
fun PlayerSurface(player: ExoPlayer, modifier: Modifier) {
    // Keyed on player so that a new player gets fresh callbacks instead of ones bound to the old
    // instance.
    val onSurfaceCreated = remember(player) {
        { surface: Surface -> player.setVideoSurface(surface) }
    }

    val onSurfaceDestroyed = remember(player) { { player.setVideoSurface(null) } }

    // Keyed on both callbacks, so onInit changes only when the player changes.
    val onSurfaceInitialized = remember<AndroidExternalSurfaceScope.() -> Unit>(onSurfaceCreated, onSurfaceDestroyed) {
        {
            onSurface { surface, _, _ ->
                onSurfaceCreated(surface)
                // Detach the player again once the surface goes away
                surface.onDestroyed { onSurfaceDestroyed() }
            }
        }
    }

    // With isOpaque false, the surface may be translucent.
    AndroidExternalSurface(
        modifier = modifier, isOpaque = false, onInit = onSurfaceInitialized
    )
}

/**
 * The surface type, `SurfaceView`.
 */
const val SURFACE_TYPE_SURFACE_VIEW: Int = 1

/**
 * The surface type, `TextureView`.
 */
const val SURFACE_TYPE_TEXTURE_VIEW: Int = 2
