package com.ralnenix.ogkit.ui.compose

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * The image at [model], loaded by Coil; [placeholder] shows on [placeholderBackground] while it
 * loads, and [error] where it can't be loaded.
 */
@Composable
fun PlaceholderAsyncImage(
    model: String,
    modifier: Modifier = Modifier,
    placeholder: Painter = ColorPainter(Color.LightGray),
    placeholderBackground: Color = Color.Transparent,
    error: Painter = placeholder,
    alpha: Float = DefaultAlpha,
    alignment: BiasAlignment = Alignment.Center as BiasAlignment,
    contentScale: ContentScale = ContentScale.Fit,
    crossfade: Boolean = true,
) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(model).crossfade(crossfade).build(),
        contentDescription = null,
        modifier = modifier.background(placeholderBackground),
        placeholder = placeholder,
        error = error,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
    )
}
