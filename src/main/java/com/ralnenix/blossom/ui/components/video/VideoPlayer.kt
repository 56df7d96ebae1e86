package com.ralnenix.blossom.ui.components.video

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil3.compose.AsyncImage
import androidx.compose.ui.layout.ContentScale

/** What a [Video] plays: its [source], and whether it is the one playing. */
internal data class VideoItem(val source: VideoSource, val isPlaying: Boolean)

/** Where a video comes from: a stream URL, or a raw resource of the app. */
internal sealed interface VideoSource {
    data class UrlSource(val url: String?) : VideoSource
    data class UriSource(val resId: Int) : VideoSource
}

/** Shows [mediaPlayer]'s picture in a media3 player view, with its controls when [controller] is set. */
@Composable
internal fun VideoPlayer(mediaPlayer: ExoPlayer, controller: Boolean, modifier: Modifier = Modifier, resizeMode: Int) {
    AndroidView(
        factory = { PlayerView(it).apply { player = mediaPlayer } },
        modifier = modifier.fillMaxSize(),
        update = {
            it.useController = controller
            it.resizeMode = resizeMode
        },
    )
}

/** The still image that stands for a video before it plays, loaded from [url]. */
@Composable
internal fun VideoThumbnail(url: String, modifier: Modifier) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
