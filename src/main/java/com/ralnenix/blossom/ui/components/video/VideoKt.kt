/*
 * Shows a video from one or more sources through an ExoPlayer, with a thumbnail and an optional
 * play button standing in until playback starts. The public Video wraps a single URL and delegates
 * to the private Video. That function creates the player once per context, queues every source as
 * a MediaItem and mirrors player events into Compose state through a Player.Listener. A
 * PlayerLifecycleObserver tied to the current lifecycle owner pauses and resumes playback, and
 * leaving composition stops and releases the player.
 */
package com.ralnenix.blossom.ui.components.video

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.blossom.ui.components.BlossomIcon
import com.ralnenix.blossom.ui.theme.Theme
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import timber.log.Timber

/**
 * Offset in milliseconds from the end of an ended video: on ON_STOP a 5,000 ms clip is sought to
 * 4,800 ms.
 */
internal const val LAST_FRAME_MILISECONDS = 200

/**
 * Displays a Video with optional thumbnail support
 * @param source Stream URL
 * @param sourceTitle optional source url to load thumbnail
 * @param autoPlay whether video should start directly
 * @param resizeMode Video resize behaviour
 * @param showPlayButton whether to show play button over video thumbnail
 *
 */
@Composable
public fun Video(
    source: String,
    modifier: Modifier,
    sourceTitle: String? = null,
    autoPlay: Boolean = true,
    loop: Boolean = false,
    resizeMode: VideoResizeMode = VideoResizeMode.ZOOM,
    showPlayButton: Boolean = false,
) {

    // The single URL becomes a one-item playlist, and errorHandling keeps its no-op default.
    Video(
        modifier = modifier,
        sourceTitle = sourceTitle,
        autoPlay = autoPlay,
        loop = loop,
        resizeMode = resizeMode,
        videos = listOf(
            VideoItem(
                VideoSource.UrlSource(source),
                false
            )
        ),
        showPlayButton = showPlayButton
    )
}

/**
 * Shows VideoPlayer once isVisible is true. Before that it shows a clickable thumbnail, and a
 * click prepares and plays the playlist that was queued when the player was created.
 */
@Composable
private fun Video(
    modifier: Modifier,
    /** source to load the thumbnail from */
    sourceTitle: String?,
    autoPlay: Boolean,
    loop: Boolean,
    /** Video resize behaviour */
    resizeMode: VideoResizeMode,
    videos: List<VideoItem>,
    errorHandling: (ExoPlayer) -> Unit = {},
    showPlayButton: Boolean,
) {
    // Returning here also keeps videos.first() below from throwing on an empty list.
    if (videos.isEmpty()) {
        return
    }

    val context = LocalContext.current

    // Internal composition button state handling
    val playerVisibleState = remember { mutableStateOf(autoPlay) }
    // isPlaying is written only by the listener below, mirroring the player's own state.
    val isPlaying = remember { mutableStateOf(false) }
    // Starts as autoPlay, so without autoplay the thumbnail shows first; only the listener flips
    // it to true, and nothing here sets it back.
    val isVisible = remember { mutableStateOf(autoPlay) }
    val currentVideo = remember { mutableStateOf(videos.first()) }

    // Keyed on the current item, so moving to another video gives a fresh position of 0; the
    // lifecycle observer's pause callback writes it.
    val pausePosition = rememberSaveable(currentVideo.value) {
        mutableLongStateOf(0L)
    }
    // Keyed only on context: later changes to videos, loop or autoPlay don't rebuild the player or
    // reload its items.
    val player = remember(context) {
        ExoPlayer.Builder(context).build().apply {
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(playing: Boolean) {
                    isPlaying.value = playing
                    if (playing) {
                        playerVisibleState.value = true
                        isVisible.value = true
                    }
                }

                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    // A transition is matched by comparing each source's toString() with the
                    // mediaId built from that same string; no match, or a null item, leaves
                    // currentVideo as it was.
                    videos.firstOrNull { it.source.toString() == mediaItem?.mediaId }
                        ?.let { currentVideo.value = it }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // The caller's handler receives the player itself; the default ignores the
                    // error.
                    errorHandling(this@apply)
                }
            })
            // Loop repeats the playlist; without it, playback stops at the end.
            repeatMode = if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            playWhenReady = autoPlay
            videos.forEach { video ->
                fun setVideoSource(source: VideoSource) =
                    when (source) {
                        is VideoSource.UrlSource -> MediaItem.Builder()
                            .setMediaId(source.toString())
                            .setUri(source.url?.toUri())
                            .build()

                        is VideoSource.UriSource -> {
                            val uri = source.resId.toUri(context)!!
                            MediaItem.Builder().setMediaId(source.toString()).setUri(uri).build()
                        }
                    }

                setVideoSource(video.source).also { mediaItem ->
                    addMediaItem(mediaItem)
                }
            }
            // Without autoplay, playback is started by a click on the thumbnail or the play button
            if (autoPlay) {
                prepare()
                play()
            }
        }
    }

    // Keying the effect on the latest owner moves the observer to the new lifecycle when the owner
    // changes.
    val currentLifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(currentLifecycleOwner) {
        val observer =
            PlayerLifecycleObserver(player, autoPlay) { pausePosition.longValue = player.currentPosition }
        currentLifecycleOwner.lifecycle.addObserver(observer)


        // Disposal detaches the observer from the lifecycle owner.
        onDispose {
            currentLifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Leaving composition releases the player. A released player cannot be used again.
    DisposableEffect(player) {
        onDispose {
            player.stop()
            player.release()
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Media container
        if (isVisible.value) VideoPlayer(
            mediaPlayer = player,
            controller = loop,
            resizeMode = when (resizeMode) {
                // Maps each VideoResizeMode onto the matching AspectRatioFrameLayout constant.
                VideoResizeMode.FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                VideoResizeMode.FILL -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                VideoResizeMode.ZOOM -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            },
        ) else {
            // Without sourceTitle, the thumbnail uses the first item's source string.
            val thumbnail = sourceTitle ?: videos.firstOrNull()?.source.toString()

            VideoThumbnail(thumbnail,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // The click only starts playback; the thumbnail gives way to the player
                        // when onIsPlayingChanged reports true.
                        player.prepare()
                        player.play()
                    })
            if (showPlayButton) {
                val playButtonDescription = getString("videoPlayer.playButton.accessibility")
                Box(
                    modifier = Modifier.align(Alignment.Center).keyboardFocusBorder()
                ) {
                    Box(
                        modifier = Modifier
                            .clickable {
                                player.prepare()
                                player.play()
                            }
                            .background(
                                color = Theme.colors.background.button.secondaryDefault,
                                shape = CircleShape
                            )
                            .size(48.dp)
                            .semantics {
                                contentDescription = playButtonDescription
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon gets an empty string, while the enclosing 48 dp circle carries
                        // the localized label through semantics.
                        BlossomIcon(Theme.assets.__24x24.play.getPainter(), "")
                    }
                }
            }
        }
    }
}

private fun Int.toUri(context: Context): Uri? = try {
    Uri.Builder()
        .scheme("android.resource")
        .authority(context.resources.getResourcePackageName(this))
        .appendPath(context.resources.getResourceTypeName(this))
        .appendPath(context.resources.getResourceEntryName(this))
        .build()
} catch (e: Resources.NotFoundException) {
    Timber.e(e, "Failed to get URI for resource with id $this")
    null
}
