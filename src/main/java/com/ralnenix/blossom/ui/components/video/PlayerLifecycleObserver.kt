/*
 * Drives an ExoPlayer from lifecycle events: pause halts playback and reports it, resume restarts
 * it only with autoPlay, stop moves an ended video back to near its last frame, and destroy stops
 * and releases the player.
 */
package com.ralnenix.blossom.ui.components.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerLifecycleObserver(
    private val player: ExoPlayer, private val autoPlay: Boolean, private val onPause: () -> Unit,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {

            // Only a pause while playing calls onPause; an idle player just loses playWhenReady,
            // so it won't start on its own once ready.
            Lifecycle.Event.ON_PAUSE -> if (player.isPlaying) {
                player.pause()
                onPause()
            } else {
                player.playWhenReady = false
            }

            Lifecycle.Event.ON_RESUME -> {
                // Without autoPlay, resume leaves playWhenReady false.
                player.playWhenReady = autoPlay
                if (autoPlay) {
                    player.play()
                }
            }

            Lifecycle.Event.ON_STOP -> {
                // Seek slightly before the end of a video that has already ended
                if (player.playbackState == Player.STATE_ENDED) {
                    player.seekTo(player.duration - LAST_FRAME_MILISECONDS)
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                player.stop()
                player.release()
            }

            else -> Unit
        }
    }
}
