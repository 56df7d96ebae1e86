/*
 * Plays a video asset full size with a Media3 ExoPlayer that is muted, loops forever and starts as
 * soon as it is prepared.
 */
package com.ralnenix.blossom.deals.ui.screens.assets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.ralnenix.appkit.deals.model.Asset

/** The video at [video]'s URL, played silently in a loop while it is shown. */
@Composable
fun VideoAsset(video: Asset.Video) {
    val context = LocalContext.current
    // The player is built once per URL; a new URL builds a new player, and the effect below
    // releases the old one.
    val player = remember(video.url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(video.url))
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            playWhenReady = true
            prepare()
        }
    }
    // Releasing on dispose or on a new player frees the decoder and network resources the player
    // holds.
    DisposableEffect(player) { onDispose { player.release() } }
    PlayerSurface(player, Modifier.fillMaxSize())
}
