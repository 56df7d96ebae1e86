/*
 * Shows a remote image through Coil's SubcomposeAsyncImage. It fills the loading and failure slots
 * with PlaceholderImage, a painter centred on a coloured box. PlaceholderAsyncImage builds the
 * request and picks the painters, and PlaceholderImage only lays one of them out. Unless the
 * caller passes an error painter, loading and failure look the same, because error defaults to
 * placeholder.
 */
package com.ralnenix.ogkit.ui.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors

/**
 * An image loaded from [model]; while it loads it shows [placeholder], and [error] when the load
 * fails, each centred on [placeholderBackground] (the restart holders and slots in
 * ogkit/ui/compose/Placeholder*.kt replay these calls).
 */
@Composable
fun PlaceholderAsyncImage(
    model: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter = LocalOGAssets.current.illustrations.imagePlaceholder.getPainter(),
    placeholderBackground: Color = LocalOGColors.current.background.placeholder.color,
    error: Painter = placeholder,
    alpha: Float = DefaultAlpha,
    alignment: BiasAlignment = Alignment.Center as BiasAlignment,
    contentScale: ContentScale = ContentScale.Fit,
    crossfade: Boolean = false,
    contentDescription: String? = null,
) {
    // The request is built from the current context on each composition. Crossfade is off unless
    // asked for. The alignment, content scale and alpha apply to the loaded image, not to the
    // placeholder slots.
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(model).crossfade(crossfade).build(),
        contentDescription = contentDescription,
        modifier = modifier,
        loading = { PlaceholderImage(placeholder = placeholder, placeholderBackground = placeholderBackground) },
        error = { PlaceholderImage(placeholder = error, placeholderBackground = placeholderBackground) },
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
    )
}

/** The placeholder painter centred on its background colour. */
@Composable
fun PlaceholderImage(
    modifier: Modifier = Modifier,
    placeholder: Painter,
    placeholderBackground: Color,
) {
    // The background goes on the given modifier, so the colour fills the whole box while the
    // painter stays centred in it.
    Box(modifier.background(placeholderBackground), contentAlignment = Alignment.Center) {
        // The placeholder has no content description, so accessibility services skip it. The
        // description passed to PlaceholderAsyncImage belongs to the loaded image only.
        Image(painter = placeholder, contentDescription = null)
    }
}
